/*
 * Builder that takes a controller map holder module and produces its component.
 */
package dk.velrilia.projects.dmm.di.controller;

public interface ControllerBuilder<M extends ControllerMapHolder, C extends ControllerComponent> {
    ControllerBuilder<M, C> withModule(M module);
    C build();
}
