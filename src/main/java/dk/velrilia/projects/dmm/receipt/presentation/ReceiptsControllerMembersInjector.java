/*
 * Sets a ReceiptsController's toolbar field from a Toolbar provider. ReceiptsController relies on
 * this running, through InjectorLookup.inject, before it touches its toolbar.
 */
package dk.velrilia.projects.dmm.receipt.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsControllerMembersInjector implements MembersInjector<ReceiptsController> {
  private final Provider<Toolbar> toolbarProvider;

  public ReceiptsControllerMembersInjector(Provider<Toolbar> toolbarProvider) {
    // Java assert only checks when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
  }

  public static MembersInjector<ReceiptsController> create(Provider<Toolbar> toolbarProvider) {
    return new ReceiptsControllerMembersInjector(toolbarProvider);
  }

  @Override
  public void injectMembers(ReceiptsController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection, so whether controllers share one Toolbar depends on
    // the provider's scope.
    instance.toolbar = toolbarProvider.get();
  }
}
