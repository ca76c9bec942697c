/*
 * Named access to the main and start-zone Conductor routers.
 */
package dk.velrilia.projects.dmm.di;

import com.bluelinelabs.conductor.Router;

public interface Routers {
    Router getMainRouter();

    Router getStartZoneRouter();
}
