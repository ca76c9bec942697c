/*
 * Fills the router field of PasswordFlowController with a dispatching injector from a provider.
 * The constructor and create only store the provider. Each injectMembers call rejects a null
 * target and then assigns a freshly fetched value. PasswordFlowController.getInjector returns that
 * field, so children can be injected only after this has run.
 */
package dk.velrilia.projects.dmm.payment.flow;

public final class PasswordFlowControllerMembersInjector
    implements dagger.MembersInjector<PasswordFlowController> {
  private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider;

  public PasswordFlowControllerMembersInjector(
      javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider) {
    // The assert is skipped when assertions are disabled, leaving a null provider to fail in
    // injectMembers.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static dagger.MembersInjector<PasswordFlowController> create(
      javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider) {
    return new PasswordFlowControllerMembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(PasswordFlowController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.get();
  }
}
