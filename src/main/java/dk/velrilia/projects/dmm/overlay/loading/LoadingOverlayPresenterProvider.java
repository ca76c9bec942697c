package dk.velrilia.projects.dmm.overlay.loading;

public final class LoadingOverlayPresenterProvider implements a.b.c_2<LoadingOverlayPresenter> {
  private final a.b_2<LoadingOverlayPresenter> presenterModule;

  public LoadingOverlayPresenterProvider(a.b_2<LoadingOverlayPresenter> presenterModule) {
    assert presenterModule != null;
    this.presenterModule = presenterModule;
  }

  public static a.b.c_2<LoadingOverlayPresenter> create(a.b_2<LoadingOverlayPresenter> presenterModule) {
    return new LoadingOverlayPresenterProvider(presenterModule);
  }

  @Override
  public LoadingOverlayPresenter a() {
    return providePresenter();
  }

  public LoadingOverlayPresenter providePresenter() {
    return a.b.e_2.a(presenterModule, new LoadingOverlayPresenter());
  }
}
