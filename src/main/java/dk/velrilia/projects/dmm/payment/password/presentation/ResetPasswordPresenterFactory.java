/*
 * Dagger factory that builds a new ResetPasswordPresenter on each request. It takes every
 * constructor argument from its provider at that moment, then runs the members injector on the new
 * instance before returning it.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import javax.inject.Provider;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final MembersInjector<ResetPasswordPresenter> membersInjector;
  private final Provider<BundleParams> paymentDataProvider;
  private final Provider<PasswordRepository> settingsProvider;
  private final Provider<OverlayPresenter> navigatorProvider;
  private final Provider<Application> applicationProvider;

  public ResetPasswordPresenterFactory(MembersInjector<ResetPasswordPresenter> membersInjector,
      Provider<BundleParams> paymentDataProvider,
      Provider<PasswordRepository> settingsProvider,
      Provider<OverlayPresenter> navigatorProvider,
      Provider<Application> applicationProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert paymentDataProvider != null;
    this.paymentDataProvider = paymentDataProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<ResetPasswordPresenter> create(MembersInjector<ResetPasswordPresenter> membersInjector,
      Provider<BundleParams> paymentDataProvider,
      Provider<PasswordRepository> settingsProvider,
      Provider<OverlayPresenter> navigatorProvider,
      Provider<Application> applicationProvider) {
    // Each call builds an independent factory over the same injector and providers, typed as the
    // Factory interface.
    return new ResetPasswordPresenterFactory(
        membersInjector, paymentDataProvider, settingsProvider, navigatorProvider, applicationProvider);
  }

  @Override
  public ResetPasswordPresenter get() {
      // No caching: two calls yield two distinct presenters, each with its own validator and with
      // whatever each provider returns at that call.
      return createPresenter();
  }

    public ResetPasswordPresenter createPresenter() {
        // Constructor arguments are fetched in the order paymentData, settings, navigator,
        // application, and member injection runs only after the object is built.
        return MembersInjectors.injectMembers(membersInjector,
                new ResetPasswordPresenter(paymentDataProvider.get(), settingsProvider.get(), navigatorProvider.get(), applicationProvider.get()));
    }
}
