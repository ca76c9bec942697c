/*
 * Fills the two injectable fields of CardRegistrationFlowController: the user state loader it
 * subscribes to and the dispatching injector it exposes to its children. The constructor and
 * create only store the two providers. Each injectMembers call rejects a null target, then fetches
 * one value from each provider and assigns it, the loader first. The controller calls this from
 * onContextAvailable through InjectorLookup, so both fields stay null until then.
 */
package dk.velrilia.projects.dmm.payment.flow;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;

public final class CardRegistrationFlowControllerMembersInjector
    implements dagger.MembersInjector<CardRegistrationFlowController> {
  private final javax.inject.Provider<UserStateLoader> cardRegistrationServiceProvider;

  private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider;

  public CardRegistrationFlowControllerMembersInjector(
      javax.inject.Provider<UserStateLoader> cardRegistrationServiceProvider,
      javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider) {
    // These asserts run only when assertions are enabled; without them a null provider surfaces as
    // a NullPointerException during injectMembers.
    assert cardRegistrationServiceProvider != null;
    this.cardRegistrationServiceProvider = cardRegistrationServiceProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static dagger.MembersInjector<CardRegistrationFlowController> create(
      javax.inject.Provider<UserStateLoader> cardRegistrationServiceProvider,
      javax.inject.Provider<dagger.android.DispatchingAndroidInjector<com.bluelinelabs.conductor.Controller>> routerProvider) {
    return new CardRegistrationFlowControllerMembersInjector(
        cardRegistrationServiceProvider, routerProvider);
  }

  @Override
  public void injectMembers(CardRegistrationFlowController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so a second injection replaces both fields with whatever
    // the providers return then.
    instance.cardRegistrationService = cardRegistrationServiceProvider.get();
    instance.router = routerProvider.get();
  }
}
