/*
 * Activity-level component for MainActivity, whose builder takes a MainActivityModule and produces
 * this component.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.di.activity.ActivityComponent;
import dk.velrilia.projects.dmm.di.activity.ComponentBuilder;

public interface MainActivityComponent extends ActivityComponent<MainActivity> {

    interface Builder extends ComponentBuilder<MainActivityModule, MainActivityComponent> { }

}
