/*
 * Dagger factory that returns the holder's map of String to Router and rejects a null map. Each
 * get returns the same map instance held by the holder, not a copy.
 */
package dk.velrilia.projects.dmm.di.controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bluelinelabs.conductor.Router;

import java.util.Map;

public final class ControllerMapProvider implements Factory<Map<String, Router>> {
    private final ControllerMapHolder holder;

    public ControllerMapProvider(ControllerMapHolder holder) {
        // Only enforced when assertions are enabled. Otherwise a null holder surfaces as an
        // exception in provideControllers.
        assert holder != null;
        this.holder = holder;
    }

    public static Factory<Map<String, Router>> create(ControllerMapHolder holder) {
        return new ControllerMapProvider(holder);
    }

    @Override
    public Map<String, Router> get() {
        return provideControllers();
    }

    public Map<String, Router> provideControllers() {
        return Preconditions.checkNotNull(holder.getControllers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
