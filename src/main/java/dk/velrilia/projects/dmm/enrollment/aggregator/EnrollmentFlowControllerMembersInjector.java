package dk.velrilia.projects.dmm.enrollment.aggregator;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;

public final class EnrollmentFlowControllerMembersInjector implements a.b_2<EnrollmentFlowController> {
    private final javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider;
    private final javax.a.a_2<UserStateLoader> flowStatusUseCaseProvider;
    private final javax.a.a_2<Tracker> analyticsProvider;


    public EnrollmentFlowControllerMembersInjector(javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider,
            javax.a.a_2<UserStateLoader> flowStatusUseCaseProvider, javax.a.a_2<Tracker> analyticsProvider) {
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert flowStatusUseCaseProvider != null;
        this.flowStatusUseCaseProvider = flowStatusUseCaseProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static a.b_2<EnrollmentFlowController> create(javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider,
            javax.a.a_2<UserStateLoader> flowStatusUseCaseProvider, javax.a.a_2<Tracker> analyticsProvider) {
        return new EnrollmentFlowControllerMembersInjector(routerProvider, flowStatusUseCaseProvider, analyticsProvider);
    }

    @Override
    public void a(EnrollmentFlowController instance)
    { if (instance == null) { throw new NullPointerException("Cannot inject members into a null reference"); }
        instance.router = routerProvider.a();
        instance.flowStatusUseCase = flowStatusUseCaseProvider.a();
        instance.analytics = analyticsProvider.a();
    }


}
