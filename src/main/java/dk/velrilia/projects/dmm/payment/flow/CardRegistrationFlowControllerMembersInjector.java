package dk.velrilia.projects.dmm.payment.flow;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;

public final class CardRegistrationFlowControllerMembersInjector
    implements a.b_2<CardRegistrationFlowController> {
  private final javax.a.a_2<UserStateLoader> cardRegistrationServiceProvider;

  private final javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider;

  public CardRegistrationFlowControllerMembersInjector(
      javax.a.a_2<UserStateLoader> cardRegistrationServiceProvider,
      javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider) {
    assert cardRegistrationServiceProvider != null;
    this.cardRegistrationServiceProvider = cardRegistrationServiceProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static a.b_2<CardRegistrationFlowController> create(
      javax.a.a_2<UserStateLoader> cardRegistrationServiceProvider,
      javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider) {
    return new CardRegistrationFlowControllerMembersInjector(
        cardRegistrationServiceProvider, routerProvider);
  }

  @Override
  public void a(CardRegistrationFlowController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cardRegistrationService = cardRegistrationServiceProvider.a();
    instance.router = routerProvider.a();
  }
}
