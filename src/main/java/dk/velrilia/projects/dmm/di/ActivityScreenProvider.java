/*
 * Adapts ActivityModule.getScreen() to Dagger's Factory interface. create() wraps one module, and
 * each get() asks that module for its ContentContainer again. A null screen is turned into a
 * NullPointerException carrying the Provides message.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.ContentContainer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScreenProvider<T extends Activity> implements Factory<ContentContainer> {
    private final ActivityModule<T> module;

    public ActivityScreenProvider(ActivityModule<T> module) {
        // This check runs only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ContentContainer get() {
        return Preconditions.checkNotNull(
                module.getScreen(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T extends Activity> Factory<ContentContainer> create(ActivityModule<T> module) {
        return new ActivityScreenProvider<>(module);
    }
}
