/*
 * Base module for one activity type, giving each activity module a shared screen hook.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;

import dk.velrilia.projects.dmm.ContentContainer;
import dk.velrilia.projects.dmm.di.activity.ActivityHolder;

public abstract class ActivityModule<T extends Activity> extends ActivityHolder<T> {

    public ActivityModule(T activity) {
        super(activity);
    }

    /**
     * Subclasses may override this; ActivityScreenProvider rejects a null return.
     */
    public ContentContainer getScreen() {
        return ContentContainer.DEFAULT;
    }

}
