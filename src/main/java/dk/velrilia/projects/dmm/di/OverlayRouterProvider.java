/*
 * Exposes the module's activity, typed as LifecycleProvider<ActivityEvent>, through
 * MainActivityModule.provideOverlayRouter(). It takes no other inputs. Each get() returns the
 * activity the module holds at that moment.
 */
package dk.velrilia.projects.dmm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayRouterProvider implements Factory<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> {
    private final MainActivityModule module;

    public OverlayRouterProvider(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> get() {
        // If the module holds no activity, this throws NullPointerException with the Provides
        // message.
        return Preconditions.checkNotNull(
                module.provideOverlayRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> create(MainActivityModule module) {
        return new OverlayRouterProvider(module);
    }
}
