/*
 * Builds a SnackbarPresenter from a NetworkObserver, the activity lifecycle source and a Snackbar.
 * get() resolves the three providers and hands them to RouterModule.createErrorHandler, which
 * calls the SnackbarPresenter constructor. Each get() therefore yields a new presenter, while the
 * observer, lifecycle source and snackbar it receives are whatever their providers return.
 */
package dk.velrilia.projects.dmm.di;

import android.support.design.widget.Snackbar;

import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.SnackbarPresenter;

public final class ErrorHandlerFactory implements dagger.internal.Factory {
  private final RouterModule routerModule;
  private final javax.inject.Provider<NetworkObserver> networkObserver;
  private final javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject;
  /**
   * Taking the Snackbar through a provider delays creating it until a presenter is requested. Any
   * view lookup it needs happens at that point, not when this factory is built.
   */
  private final javax.inject.Provider<Snackbar> snackbar;

  public ErrorHandlerFactory(RouterModule routerModule, javax.inject.Provider<NetworkObserver> networkObserver, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject, javax.inject.Provider<Snackbar> snackbar) {
    assert routerModule != null;
    this.routerModule = routerModule;
    assert networkObserver != null;
    this.networkObserver = networkObserver;
    assert statusSubject != null;
    this.statusSubject = statusSubject;
    assert snackbar != null;
    this.snackbar = snackbar;
  }

  public static dagger.internal.Factory<SnackbarPresenter> create(RouterModule routerModule, javax.inject.Provider<NetworkObserver> networkObserver, javax.inject.Provider<com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>> statusSubject, javax.inject.Provider<Snackbar> snackbar) {
    return new ErrorHandlerFactory(routerModule, networkObserver, statusSubject, snackbar);
  }

  @Override
  public Object get() {
    return provideErrorHandler();
  }

  public SnackbarPresenter provideErrorHandler() {
    // A null from createErrorHandler is not possible with the shown module, since it always
    // returns a new object, but the check still guards the contract.
    return dagger.internal.Preconditions.checkNotNull(routerModule.createErrorHandler(networkObserver.get(), statusSubject.get(), snackbar.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
