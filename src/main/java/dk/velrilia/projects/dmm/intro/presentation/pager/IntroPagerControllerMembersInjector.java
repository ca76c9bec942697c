/*
 * Dagger members injector for IntroPagerController: it keeps providers for a Toolbar and a Tracker
 * and, on each injection, copies fresh values from them into the controller's package-visible
 * fields.
 */
package dk.velrilia.projects.dmm.intro.presentation.pager;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

import javax.inject.Provider;

public final class IntroPagerControllerMembersInjector implements MembersInjector<IntroPagerController> {
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<Tracker> trackerProvider;

  public IntroPagerControllerMembersInjector(Provider<Toolbar> toolbarProvider, Provider<Tracker> trackerProvider) {
    // These asserts only check when assertions are enabled, so a null provider may otherwise
    // surface at injection time.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(IntroPagerController instance) {
    if (instance == null) {
      // A null target is rejected with an explicit exception before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on both providers again; whether that returns the same object
    // depends on how the providers are bound.
    instance.toolbar = toolbarProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static MembersInjector<IntroPagerController> create(Provider<Toolbar> toolbarProvider, Provider<Tracker> trackerProvider) {
    return new IntroPagerControllerMembersInjector(toolbarProvider, trackerProvider);
  }
}
