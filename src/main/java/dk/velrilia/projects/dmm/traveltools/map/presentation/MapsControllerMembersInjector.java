/*
 * Fills a MapsController's injected members from three providers. The factory method and
 * constructor only hold the providers; injectMembers pulls a value from each one on every call and
 * writes the toolbar through the shared toolbar helper, then the presenter and navigator fields
 * directly. Nothing is cached, so whether instances are shared depends on the providers.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.ActivitySource;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class MapsControllerMembersInjector implements MembersInjector<MapsController> {
  private final Provider<Toolbar> toolbarProvider;
  private final Provider<MapsPresenter> presenterProvider;
  private final Provider<ActivitySource> navigatorProvider;

  public MapsControllerMembersInjector(
      Provider<Toolbar> toolbarProvider,
      Provider<MapsPresenter> presenterProvider,
      Provider<ActivitySource> navigatorProvider) {
    // These asserts only fire when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MapsController> create(
      Provider<Toolbar> toolbarProvider,
      Provider<MapsPresenter> presenterProvider,
      Provider<ActivitySource> navigatorProvider) {
    return new MapsControllerMembersInjector(toolbarProvider, presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(MapsController instance) {
    // A null controller is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The toolbar field is written by the shared helper, so the same injection logic serves every
    // toolbar controller.
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
