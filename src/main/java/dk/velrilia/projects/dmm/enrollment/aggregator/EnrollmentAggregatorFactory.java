/*
 * Supplies the flow's EnrollmentAggregator to the dependency graph by asking the controller's
 * ControllerModule for it on each get call.
 */
package dk.velrilia.projects.dmm.enrollment.aggregator;

import dagger.internal.Preconditions;

public final class EnrollmentAggregatorFactory implements dagger.internal.Factory {
    private final EnrollmentFlowController.ControllerModule module;

    /**
     * The assert only runs when assertions are enabled, so a null module is not always rejected
     * here.
     */
    public EnrollmentAggregatorFactory(EnrollmentFlowController.ControllerModule module)
    { assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<EnrollmentAggregator> create(EnrollmentFlowController.ControllerModule module)
    { return new EnrollmentAggregatorFactory(module);
    }

    @Override
    public EnrollmentAggregator get()
    { return provideAggregator();
    }

    /**
     * Throws a NullPointerException with this message if the module returns null instead of an
     * aggregator.
     */
    public EnrollmentAggregator provideAggregator() {
        return Preconditions.checkNotNull(module.provideAggregator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
