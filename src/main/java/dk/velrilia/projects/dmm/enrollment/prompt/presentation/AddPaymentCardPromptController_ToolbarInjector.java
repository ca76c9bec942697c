/*
 * Sets the controller's toolbar field from a Provider when its members are injected; create wraps
 * the constructor so callers receive it as a MembersInjector.
 */
package dk.velrilia.projects.dmm.enrollment.prompt.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentCardPromptController_ToolbarInjector implements MembersInjector<AddPaymentCardPromptController> {
  private final Provider<Toolbar> toolbarProvider;

  public AddPaymentCardPromptController_ToolbarInjector(Provider<Toolbar> toolbarProvider) {
    // The assert checks only when assertions are enabled at runtime; otherwise a null provider is
    // stored and throws when injectMembers calls get.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
  }

  @Override
  public void injectMembers(AddPaymentCardPromptController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toolbar = toolbarProvider.get();
  }

  public static MembersInjector<AddPaymentCardPromptController> create(Provider<Toolbar> toolbarProvider) {
    return new AddPaymentCardPromptController_ToolbarInjector(toolbarProvider);
  }
}
