/*
 * Contract for injecting dependencies into a MainApp instance.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.MainApp;

public interface AppInjector {

    void inject(MainApp app);

}
