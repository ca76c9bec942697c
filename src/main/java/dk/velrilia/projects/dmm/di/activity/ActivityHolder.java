package dk.velrilia.projects.dmm.di.activity;

import android.app.Activity;

/**
 * A module that holds the module-scope instance of a specific activity instance.
 */
public abstract class ActivityHolder<T extends Activity> {
    protected final T activity;

    public ActivityHolder(T activity) {
        this.activity = activity;
    }

    /**
     * Returns the instance passed to the constructor, typed as plain Activity.
     */
    public Activity getActivity() {
        return activity;
    }
}
