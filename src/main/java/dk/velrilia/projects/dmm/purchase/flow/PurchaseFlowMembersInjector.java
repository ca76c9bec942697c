/*
 * Fills the three package-private fields of PurchaseFlowController: the dispatching injector, the
 * payment session and the purchase state. Each comes from the matching provider on every
 * injectMembers call, so reinjecting replaces all three with whatever the providers return. The
 * controller calls for this from onContextAvailable, and its fields stay null until then.
 */
package dk.velrilia.projects.dmm.purchase.flow;

import com.bluelinelabs.conductor.Controller;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;

import javax.inject.Provider;

public final class PurchaseFlowMembersInjector implements MembersInjector<PurchaseFlowController> {

    private final Provider<DispatchingAndroidInjector<Controller>> dispatchingInjectorProvider;

    private final Provider<BundleParams> paymentSessionProvider;

    private final Provider<PurchaseState> purchaseStateProvider;

    public PurchaseFlowMembersInjector(
            final Provider<DispatchingAndroidInjector<Controller>> dispatchingInjectorProvider,
            final Provider<BundleParams> paymentSessionProvider,
            final Provider<PurchaseState> purchaseStateProvider) {

        // These assertions only run when assertions are enabled, so a null provider otherwise
        // surfaces as a NullPointerException during injection.
        assert dispatchingInjectorProvider != null;
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        assert paymentSessionProvider != null;
        this.paymentSessionProvider = paymentSessionProvider;
        assert purchaseStateProvider != null;
        this.purchaseStateProvider = purchaseStateProvider;
    }

    @Override
    public void injectMembers(final PurchaseFlowController instance) {
        // A null controller is rejected at once with an explicit message, before any provider is
        // queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are assigned directly, which works because they are package-private in
            // the same package.
            instance.dispatchingInjector = this.dispatchingInjectorProvider.get();
            instance.paymentSession = this.paymentSessionProvider.get();
            instance.purchaseState = this.purchaseStateProvider.get();
        }
    }

    /**
     * Same as calling the constructor with these three providers.
     */
    public static MembersInjector<PurchaseFlowController> create(
            final Provider<DispatchingAndroidInjector<Controller>> dispatchingInjectorProvider,
            final Provider<BundleParams> paymentSessionProvider,
            final Provider<PurchaseState> purchaseStateProvider) {
        return new PurchaseFlowMembersInjector(
                dispatchingInjectorProvider,
                paymentSessionProvider,
                purchaseStateProvider);
    }
}
