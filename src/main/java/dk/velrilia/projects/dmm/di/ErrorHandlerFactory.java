package dk.velrilia.projects.dmm.di;

import android.support.design.widget.Snackbar;

import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.SnackbarPresenter;

public final class ErrorHandlerFactory implements a.b.c_2 {
  private final RouterModule routerModule;
  private final javax.a.a_2<NetworkObserver> networkObserver;
  private final javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject;
  private final javax.a.a_2<Snackbar> snackbar;

  public ErrorHandlerFactory(RouterModule routerModule, javax.a.a_2<NetworkObserver> networkObserver, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject, javax.a.a_2<Snackbar> snackbar) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert networkObserver != null;
    this.networkObserver = networkObserver;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
    assert snackbar != null;
    this.snackbar = snackbar;
  }

  public static a.b.c_2<SnackbarPresenter> create(RouterModule routerModule, javax.a.a_2<NetworkObserver> networkObserver, javax.a.a_2<com.d.a.a_2<com.d.a.a.a_2>> statusSubject, javax.a.a_2<Snackbar> snackbar) {
    return new ErrorHandlerFactory(routerModule, networkObserver, statusSubject, snackbar);
  }

  @Override
  public Object a() {
    return provideErrorHandler();
  }

  public SnackbarPresenter provideErrorHandler() {
    return a.b.f_2.a(routerModule.createErrorHandler(networkObserver.a(), statusSubject.a(), snackbar.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
