package dk.velrilia.projects.dmm.purchase.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Implementation of {@link Factory} that creates instances of the {@link PurchaseState} by
 * invoking the {@link PurchaseFlowController.PurchaseFlowModule#providePurchaseState()} method on
 * the provided module instance.
 */
public final class PurchaseStateFactory implements Factory<PurchaseState> {
    private final PurchaseFlowController.PurchaseFlowModule module;

    public PurchaseStateFactory(final PurchaseFlowController.PurchaseFlowModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PurchaseState get() {
        // Each get() calls providePurchaseState, which returns a new PurchaseState. A null result
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providePurchaseState(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PurchaseState> create(final PurchaseFlowController.PurchaseFlowModule module) {
        return new PurchaseStateFactory(module);
    }
}
