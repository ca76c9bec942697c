/*
 * Dagger factory for InfoPresenter. Each get() builds a new InfoPresenter and runs the held
 * members injector on it before returning it.
 */
package dk.velrilia.projects.dmm.overlay.info;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("ALL") public final class InfoPresenterFactory implements Factory<InfoPresenter> {
  /**
   * Members injector applied to every new presenter.
   */
  private final MembersInjector<InfoPresenter> presenterProvider;

  public InfoPresenterFactory(MembersInjector<InfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<InfoPresenter> create(MembersInjector<InfoPresenter> presenterProvider) {
    return new InfoPresenterFactory(presenterProvider);
  }

  @Override public InfoPresenter get() {
    return createPresenter();
  }

  public InfoPresenter createPresenter() {
    // Dagger's MembersInjectors.injectMembers injects the instance and returns that same instance.
    return MembersInjectors.injectMembers(presenterProvider, new InfoPresenter());
  }
}
