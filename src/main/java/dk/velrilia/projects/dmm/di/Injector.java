package dk.velrilia.projects.dmm.di;

import com.bluelinelabs.conductor.Controller;

public interface Injector {

    a.a.b_2<Controller> getInjector();

}
