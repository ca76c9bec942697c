/*
 * Supplies LoadingOverlayPresenter instances. get delegates to providePresenter, which builds a
 * new presenter on every call and runs the stored members injector over it before returning it. No
 * instance is cached here.
 */
package dk.velrilia.projects.dmm.overlay.loading;

public final class LoadingOverlayPresenterProvider implements dagger.internal.Factory<LoadingOverlayPresenter> {
  private final dagger.MembersInjector<LoadingOverlayPresenter> presenterModule;

  public LoadingOverlayPresenterProvider(dagger.MembersInjector<LoadingOverlayPresenter> presenterModule) {
    assert presenterModule != null;
    this.presenterModule = presenterModule;
  }

  public static dagger.internal.Factory<LoadingOverlayPresenter> create(dagger.MembersInjector<LoadingOverlayPresenter> presenterModule) {
    return new LoadingOverlayPresenterProvider(presenterModule);
  }

  @Override
  public LoadingOverlayPresenter get() {
    return providePresenter();
  }

  public LoadingOverlayPresenter providePresenter() {
    // MembersInjectors.injectMembers applies the injector to the fresh object and returns that
    // same object.
    return dagger.internal.MembersInjectors.injectMembers(presenterModule, new LoadingOverlayPresenter());
  }
}
