package dk.velrilia.projects.dmm.purchase.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;

/**
 * Implementation of {@link Factory} that creates instances of the {@link BundleParams} by
 * invoking the {@link PurchaseFlowController.PurchaseFlowModule#providePaymentSession()} method on
 * the provided module instance.
 */
public final class PaymentSessionFactory implements Factory<BundleParams> {
    private final PurchaseFlowController.PurchaseFlowModule module;

    public PaymentSessionFactory(final PurchaseFlowController.PurchaseFlowModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BundleParams get() {
        // Each call runs providePaymentSession again, which returns a new BundleParams, so nothing
        // is shared across get() calls. A null result throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.providePaymentSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BundleParams> create(final PurchaseFlowController.PurchaseFlowModule module) {
        return new PaymentSessionFactory(module);
    }
}
