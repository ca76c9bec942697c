/*
 * Supplies the network-error Snackbar. Each get() resolves the Activity and the Routers and passes
 * them to RouterModule.createNetworkErrorSnackbar, which attaches a new Snackbar to the main
 * router's container view.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;
import android.support.design.widget.Snackbar;

public final class SnackbarFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  private final javax.inject.Provider<Activity> activity;
  /**
   * Routers are needed to find the main router's container id. A main router that is missing from
   * the map would leave nothing to look that id up on.
   */
  private final javax.inject.Provider<Routers> routers;

  public SnackbarFactory(RouterModule routerModule, javax.inject.Provider<Activity> activity, javax.inject.Provider<Routers> routers) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert activity != null;
    this.activity = activity;
    assert routers != null;
    this.routers = routers;
  }

  public static dagger.internal.Factory<Snackbar> create(RouterModule routerModule, javax.inject.Provider<Activity> activity, javax.inject.Provider<Routers> routers) {
    return new SnackbarFactory(routerModule, activity, routers);
  }

  @Override
  public Object get() {
    return provideSnackbar();
  }

  public Snackbar provideSnackbar() {
    // Call this only after the Activity's layout holding the main container is in place, because
    // the view lookup happens here, not at construction.
    return dagger.internal.Preconditions.checkNotNull(routerModule.createNetworkErrorSnackbar(activity.get(), routers.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
