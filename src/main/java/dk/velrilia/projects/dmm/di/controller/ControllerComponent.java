/*
 * Component that injects members into an Injector of the given type.
 */
package dk.velrilia.projects.dmm.di.controller;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.di.Injector;

public interface ControllerComponent<R extends Injector> extends MembersInjector<R> {
    void inject(R injector);
}
