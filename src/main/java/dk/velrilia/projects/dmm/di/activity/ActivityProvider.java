/*
 * Dagger factory that hands out the activity kept by an ActivityHolder, typed as plain Activity
 * whatever the holder's type parameter is.
 */
package dk.velrilia.projects.dmm.di.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

/**
 * A thin provider that returns the module-private activity instance.
 */
public final class ActivityProvider<T extends Activity> implements Factory<Activity> {
    private final ActivityHolder<T> holder;

    public ActivityProvider(ActivityHolder<T> holder) {
        // A Java assert runs only when assertions are enabled, so a null holder may otherwise pass
        // here and fail later in get.
        assert holder != null;
        this.holder = holder;
    }

    /**
     * Creates a generic instance of the provider
     */
    public static <T extends Activity> Factory<Activity> create(ActivityHolder<T> holder) {
        return new ActivityProvider<>(holder);
    }


    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        // A null activity fails here with a NullPointerException carrying this message, instead of
        // being injected.
        return Preconditions.checkNotNull(holder.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
