package dk.velrilia.projects.dmm.overlay.loading;

public final class LoadingOverlayControllerMembersInjector
    implements a.b_2<LoadingOverlayController> {
  private final javax.a.a_2<LoadingOverlayPresenter> presenterProvider;

  public LoadingOverlayControllerMembersInjector(
      javax.a.a_2<LoadingOverlayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.b_2<LoadingOverlayController> create(
      javax.a.a_2<LoadingOverlayPresenter> presenterProvider) {
    return new LoadingOverlayControllerMembersInjector(presenterProvider);
  }

  @Override
  public void a(LoadingOverlayController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.a();
  }
}
