/*
 * Looks up a controller builder by its controller name string.
 */
package dk.velrilia.projects.dmm.di.controller;

public interface ControllerBuilderFactory {
    ControllerBuilder builderFor(String controllerName);
}
