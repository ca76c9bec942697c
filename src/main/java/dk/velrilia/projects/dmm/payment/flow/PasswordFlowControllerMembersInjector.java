package dk.velrilia.projects.dmm.payment.flow;

public final class PasswordFlowControllerMembersInjector
    implements a.b_2<PasswordFlowController> {
  private final javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider;

  public PasswordFlowControllerMembersInjector(
      javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider) {
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static a.b_2<PasswordFlowController> create(
      javax.a.a_2<a.a.b_2<com.bluelinelabs.conductor.c_2>> routerProvider) {
    return new PasswordFlowControllerMembersInjector(routerProvider);
  }

  @Override
  public void a(PasswordFlowController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.a();
  }
}
