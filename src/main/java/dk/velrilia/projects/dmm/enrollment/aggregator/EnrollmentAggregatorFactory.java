package dk.velrilia.projects.dmm.enrollment.aggregator;

import a.b.f_2;

public final class EnrollmentAggregatorFactory implements a.b.c_2 {
    private final EnrollmentFlowController.ControllerModule module;

    public EnrollmentAggregatorFactory(EnrollmentFlowController.ControllerModule module)
    { assert module != null;
        this.module = module;
    }

    public static a.b.c_2<EnrollmentAggregator> create(EnrollmentFlowController.ControllerModule module)
    { return new EnrollmentAggregatorFactory(module);
    }

    @Override
    public EnrollmentAggregator a()
    { return provideAggregator();
    }

    public EnrollmentAggregator provideAggregator() {
        return f_2.a(module.provideAggregator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
