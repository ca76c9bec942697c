/*
 * Controller-level component for MainRouter, whose builder takes a RouterModule and produces this
 * component.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.MainRouter;
import dk.velrilia.projects.dmm.di.controller.ControllerBuilder;
import dk.velrilia.projects.dmm.di.controller.ControllerComponent;

public interface RouterComponent extends ControllerComponent<MainRouter> {

    interface Builder extends ControllerBuilder<RouterModule, RouterComponent> {}

}
