/*
 * Dagger members injector that fills the three package-visible fields of PaymentMethodsFlowControl
 * from providers after the controller exists. Every injectMembers call asks each provider again,
 * so the fields receive whatever the providers return at that moment. create only wraps the
 * constructor.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.flow;

import com.bluelinelabs.conductor.Controller;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;

import javax.inject.Provider;

public final class PaymentMethodsFlowControl_MembersInjector implements MembersInjector<PaymentMethodsFlowControl>  {
  private final Provider<DispatchingAndroidInjector<Controller>> routerProvider;
  private final Provider<UserStateLoader> preferencesProvider;
  private final Provider<OverlayPresenter> appComponentProvider;

  /**
   * The asserts reject null providers only when JVM assertions are enabled.
   */
  public PaymentMethodsFlowControl_MembersInjector(Provider<DispatchingAndroidInjector<Controller>> routerProvider, Provider<UserStateLoader> preferencesProvider, Provider<OverlayPresenter> appComponentProvider) {
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public void injectMembers(PaymentMethodsFlowControl instance) {
    // Fails immediately on a null target instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct field writes require the controller's fields to stay non-private and the
    // injector to stay in the same package.
    instance.router = routerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.appComponent = appComponentProvider.get();
  }

  public static MembersInjector<PaymentMethodsFlowControl> create(Provider<DispatchingAndroidInjector<Controller>> routerProvider, Provider<UserStateLoader> preferencesProvider, Provider<OverlayPresenter> appComponentProvider) {
    return new PaymentMethodsFlowControl_MembersInjector(routerProvider, preferencesProvider, appComponentProvider);
  }
}
