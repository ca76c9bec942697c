/*
 * Fills the presenter field of a LoadingOverlayController. The constructor and create only store
 * the provider. Each injectMembers call rejects a null target and then asks the provider for a
 * presenter, so whether controllers share one presenter depends on that provider.
 */
package dk.velrilia.projects.dmm.overlay.loading;

public final class LoadingOverlayControllerMembersInjector
    implements dagger.MembersInjector<LoadingOverlayController> {
  private final javax.inject.Provider<LoadingOverlayPresenter> presenterProvider;

  public LoadingOverlayControllerMembersInjector(
      javax.inject.Provider<LoadingOverlayPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LoadingOverlayController> create(
      javax.inject.Provider<LoadingOverlayPresenter> presenterProvider) {
    return new LoadingOverlayControllerMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoadingOverlayController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
