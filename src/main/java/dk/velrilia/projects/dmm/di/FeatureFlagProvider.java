/*
 * Supplies FeatureFlags.isEnabled() as a boxed Boolean through a stateless singleton factory.
 */
package dk.velrilia.projects.dmm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagProvider implements Factory<Boolean> {
    /**
     * Holding no state, one shared instance serves every create() call.
     */
    private static final FeatureFlagProvider INSTANCE = new FeatureFlagProvider();

    @Override
    public Boolean get() {
        return Preconditions.checkNotNull(
                FeatureFlags.isEnabled(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create() {
        return INSTANCE;
    }
}
