/*
 * Injects the three field dependencies of EnrollmentFlowController from providers given at
 * construction. Each providers' get is called once per injectMembers call, and the result is
 * assigned straight to the package-private field. The flow controller's onContextAvailable
 * triggers this through InjectorLookup.
 */
package dk.velrilia.projects.dmm.enrollment.aggregator;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;

public final class EnrollmentFlowControllerMembersInjector implements dagger.MembersInjector<EnrollmentFlowController> {
    private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider;
    private final javax.inject.Provider<UserStateLoader> flowStatusUseCaseProvider;
    private final javax.inject.Provider<Tracker> analyticsProvider;


    /**
     * The asserts only fire when assertions are enabled; otherwise null providers are stored and
     * fail later, inside injectMembers.
     */
    public EnrollmentFlowControllerMembersInjector(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider,
            javax.inject.Provider<UserStateLoader> flowStatusUseCaseProvider, javax.inject.Provider<Tracker> analyticsProvider) {
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert flowStatusUseCaseProvider != null;
        this.flowStatusUseCaseProvider = flowStatusUseCaseProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<EnrollmentFlowController> create(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider,
            javax.inject.Provider<UserStateLoader> flowStatusUseCaseProvider, javax.inject.Provider<Tracker> analyticsProvider) {
        return new EnrollmentFlowControllerMembersInjector(routerProvider, flowStatusUseCaseProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(EnrollmentFlowController instance)
    { if (instance == null) { throw new NullPointerException("Cannot inject members into a null reference"); }
        // Whether these are fresh instances or shared ones depends on each provider's binding, not
        // on this class.
        instance.router = routerProvider.get();
        instance.flowStatusUseCase = flowStatusUseCaseProvider.get();
        instance.analytics = analyticsProvider.get();
    }


}
