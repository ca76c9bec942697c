/*
 * Looks up the component builder that matches a given activity class.
 */
package dk.velrilia.projects.dmm.di.activity;

import android.app.Activity;

public interface ComponentFactory {
    ComponentBuilder componentFor(Class<? extends Activity> activity);
}
