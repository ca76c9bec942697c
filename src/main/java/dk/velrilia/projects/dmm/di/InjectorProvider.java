/*
 * Lets an activity create an Injector per controller; InjectorLookup prefers this.
 */
package dk.velrilia.projects.dmm.di;

import com.bluelinelabs.conductor.Controller;

public interface InjectorProvider {

    Injector createInjector(Controller controller);

}
