package dk.velrilia.projects.dmm.di;

import com.bluelinelabs.conductor.Controller;

/**
 * Contract for objects that hand out the injector used for Conductor controllers.
 */
public interface Injector {

    dagger.android.DispatchingAndroidInjector<Controller> getInjector();

}
