package dk.velrilia.projects.dmm.payment.registration.presentation;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.BaseButterKnifeController;
import dk.velrilia.projects.dmm.common.presentation.ContextCallback;
import dk.velrilia.projects.dmm.di.InjectorLookup;

/**
* The controller that serves the view for showing the result after successfully registering a
* payment card. This controller has no business logic, and the responsibility is merely providing
* a way for the user to proceed.
*/
public class RegistrationSuccessController
    extends BaseButterKnifeController
    implements ContextCallback {

  /**
   * Set by injection, and null until InjectorLookup.inject has run.
   */
  Toolbar toolbar;

  @Override
  public void onContextAvailable(Context context) {
    InjectorLookup.inject(this);
  }

  @OnClick(R.id.next_button)
  void onNextClicked() {
    sendWhat("RegistrationSucces.registration.success.proceed");
  }

  @Override
  protected View inflateView(LayoutInflater layoutInflater, ViewGroup container) {
    return layoutInflater.inflate(R.layout.controller_cardregistration_success, container, false);
  }

  @Override
  protected void onViewInflated(View view) {
    // Injection runs here so toolbar is set before the next line reads it. It does not depend on
    // when the context callback arrives, and a repeat injection replaces the toolbar.
    onContextAvailable(view.getContext());
    toolbar.setTitle(R.string.add_payment_card_registration_success_title);
  }

  @Override
  public boolean handleBack() {
    // Back counts as handled only when sendWhat returns true.
    return sendWhat("RegistrationSucces.registration.success.back");
  }

  public interface Subcomponent extends AndroidInjector<RegistrationSuccessController> {
    abstract class Builder extends AndroidInjector.Builder<RegistrationSuccessController> { }
  }
}
