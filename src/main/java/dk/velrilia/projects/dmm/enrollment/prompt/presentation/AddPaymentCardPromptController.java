/*
 * Shows the optional add-payment-card prompt. It inflates its layout, injects its dependencies
 * once the view exists, titles the toolbar, and turns the next, skip and back actions into
 * sendWhat calls with fixed string keys.
 */
package dk.velrilia.projects.dmm.enrollment.prompt.presentation;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.common.presentation.BaseButterKnifeController;
import dk.velrilia.projects.dmm.common.presentation.ContextCallback;

public class AddPaymentCardPromptController extends BaseButterKnifeController implements ContextCallback {
  Toolbar toolbar;
  public interface Subcomponent extends AndroidInjector<AddPaymentCardPromptController> {
    abstract class Builder extends AndroidInjector.Builder<AddPaymentCardPromptController> { }
  }

  @Override public void onContextAvailable(Context context) {
    InjectorLookup.inject(this);
  }

  @Override protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_enroll_add_payment_card_prompt, container, false);
  }

  /**
   * Injection runs here, before the toolbar is touched, because the toolbar field is filled only
   * by injection and would otherwise still be null.
   */
  @Override protected void onViewInflated(View view) {
    onContextAvailable(view.getContext());
    toolbar.setTitle(R.string.optional_add_payment_card_title);
  }

  @OnClick void onNextClicked() {
    sendWhat("AddPaymentCardPromptController.addcard");
  }

  @OnClick void onSkipClicked() {
    sendWhat("AddPaymentCardPromptController.skip");
  }

  /**
   * The boolean that sendWhat returns for the back key is passed straight back to the caller
   * unchanged.
   */
  @Override public boolean handleBack() {
    return sendWhat("AddPaymentCardPromptController.back");
  }
}
