/*
 * Dagger members injector for InfoOverlayController. It holds a provider of InfoPresenter and, in
 * injectMembers, sets the controller's presenter field from that provider. A null instance throws
 * NullPointerException; a null provider is caught only when Java assertions are enabled.
 */
package dk.velrilia.projects.dmm.overlay.info;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("ALL") public final class InfoOverlayMembersInjector implements MembersInjector<InfoOverlayController> {
  private final Provider<InfoPresenter> presenterProvider;

  public InfoOverlayMembersInjector(Provider<InfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoOverlayController> create(Provider<InfoPresenter> presenterProvider) {
    return new InfoOverlayMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(InfoOverlayController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same presenter comes back depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
