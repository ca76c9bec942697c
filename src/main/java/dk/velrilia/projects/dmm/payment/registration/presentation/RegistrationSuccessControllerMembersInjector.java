/*
 * Injects RegistrationSuccessController's only field, toolbar, from a Toolbar provider. The
 * provider is stored at construction and called again on each injectMembers.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationSuccessControllerMembersInjector implements MembersInjector<RegistrationSuccessController> {
  private final Provider<Toolbar> toolbarProvider;

  public RegistrationSuccessControllerMembersInjector(Provider<Toolbar> toolbarProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
  }

  public static MembersInjector<RegistrationSuccessController> create(
         Provider<Toolbar> toolbarProvider) {
    return new RegistrationSuccessControllerMembersInjector(toolbarProvider);
  }

  @Override
  public void injectMembers(RegistrationSuccessController instance) {
    // A null controller is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // RegistrationSuccessController.onViewInflated calls setTitle on this field right after
    // injecting, so it must be set by then.
    instance.toolbar = toolbarProvider.get();
  }
}
