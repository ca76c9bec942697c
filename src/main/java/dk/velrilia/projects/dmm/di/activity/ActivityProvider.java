package dk.velrilia.projects.dmm.di.activity;

import a.b.c_2;
import a.b.f_2;

import android.app.Activity;

/**
 * A thin provider that returns the module-private activity instance.
 */
public final class ActivityProvider<T extends Activity> implements c_2<Activity> {
    private final ActivityHolder<T> holder;

    public ActivityProvider(ActivityHolder<T> holder) {
        assert holder != null;
        this.holder = holder;
    }

    /**
     * Creates a generic instance of the provider
     */
    public static <T extends Activity> c_2<Activity> create(ActivityHolder<T> holder) {
        return new ActivityProvider<>(holder);
    }


    @Override
    public Activity a() {
        return provideActivity();
    }

    public Activity provideActivity() {
        return f_2.a(holder.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
