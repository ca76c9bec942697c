/*
 * Android controller for the OTP entry screen. It forwards typing, the Next button, the keyboard
 * Done action and the Enter key to EnterOtpPresenter. It reacts to the presenter's processing
 * stream by disabling the field, showing an overlay and restarting the resend-button timer.
 * Results leave the screen as sendWhat messages, one for a validated OTP and one for a resend
 * request. The subscription opened in onViewBound is closed in onViewUnbound, which also cancels
 * the pending resend callback.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;

import rx.Subscription;

public class EnterOtpController extends BaseToolbarController implements EnterOtpView {

  public interface Subcomponent extends dagger.android.AndroidInjector<EnterOtpController> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<EnterOtpController> { }
  }

  @BindView(R.id.otp)
  EditText mOtp;
  @BindView(R.id.otp_resend_button)
  Button mResendOtpButton;
  @BindView(R.id.next_button)
  AppCompatButton nextButton;

  /**
   * Set in onViewBound and unsubscribed in onViewUnbound, so it must be non-null by the time the
   * view is unbound.
   */
  private Subscription subscription;

  /*
   * Makes the resend button visible; posted with a 10 second delay.
   */
  private Runnable resendEnabler = new Runnable() {
    @Override
    public void run() {
      // The null check covers a run after unbind has cleared the button field.
      if (mResendOtpButton != null) {
        mResendOtpButton.setVisibility(View.VISIBLE);
      }
    }
  };

  /**
   * Set by EnterOtpController_MembersInjector.injectMembers, as is progressDisplay.
   */
  EnterOtpPresenter presenter;

  OverlayPresenter progressDisplay;

  public EnterOtpPresenter getOtpPresenter() {
    return presenter;
  }

  @Override
  public Editable getOtpText() {
    return mOtp.getText();
  }

  @Override
  public void onOtpValidated() {
    // Clears any error on the field and hides the keyboard before signalling the validated result.
    showError((CharSequence) null);
    onDetach();
    sendWhat("EnterOtpController.otp.validated");
  }

  @Override
  public void onResendRequested() {
    sendWhat("EnterOtpController.otp.resend");
  }

  @Override
  public void onAttach() {
    AppUtils.showSoftKeyboard(mOtp);
  }

  @Override
  public void onContextAvailable(Context context) {
    // Injection must have filled presenter and progressDisplay before onViewBound uses them.
    InjectorLookup.inject(this);
  }

  @Override
  public void showError(CharSequence error) {
    mOtp.setError(error);
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_enter_otp, container, false);
  }

  @Override
  protected void onViewBound(View view) {
    super.onViewBound(view);

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getOtpPresenter().submitOtp();
      }
    });

    // If the presenter has no view yet, this stream fails at once, and onError below only logs the
    // failure.
    subscription = getOtpPresenter().stateObservable()
        .doOnUnsubscribe(new rx.functions.Action0() {
          @Override
          public void call() {
            mResendOtpButton.removeCallbacks(resendEnabler);
            progressDisplay.hideOverlays();
          }
        })
        .subscribe(new CommandSubscriber() {
          public void onProcessingChanged(EnterOtpPresenter.ProcessingModel processingModel) {
            final boolean processing = processingModel.isProcessing();
            mOtp.setEnabled(!processing);
            if (processing) {
              progressDisplay.show(EnterOtpController.this);
            } else {
              // Removing before re-posting keeps only one reveal pending, so a second failed
              // attempt restarts the full 10000 ms wait instead of firing early.
              mResendOtpButton.removeCallbacks(resendEnabler);
              mResendOtpButton.setVisibility(View.GONE);
              mResendOtpButton.postDelayed(resendEnabler, 10000);
              progressDisplay.hideOverlays();
            }
          }

          @Override
          public void onError(Throwable e) {
            timber.log.Timber.e(e, "Processing Observable stream terminated");
          }

          @Override
          public void onNext(Object o) {
            onProcessingChanged((EnterOtpPresenter.ProcessingModel) o);
          }
        });
    // First reveal timer for a newly bound view: the resend button appears after 10000 ms unless a
    // processing change restarts the timer.
    mResendOtpButton.postDelayed(resendEnabler, 10000);

    mOtp.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // NOP
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each edit lets the presenter re-check the text and toggle the Next button.
        getOtpPresenter().onOtpTextChanged(charSequence);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // NOP
      }
    });
  }

  @Override
  protected void onViewUnbound(View view) {
    // Unsubscribing runs the doOnUnsubscribe action above; the callback is then removed again
    // directly.
    subscription.unsubscribe();
    mResendOtpButton.removeCallbacks(resendEnabler);
    super.onViewUnbound(view);
  }

  @Override
  protected void onViewInflated(View view) {
    super.onViewInflated(view);

    int[] attrs = new int[] {R.attr.colorPrimary};

    ContextThemeWrapper ctw = new ContextThemeWrapper(view.getContext(), R.style.AppTheme);

    TypedArray ta = ctw.obtainStyledAttributes(attrs);
    ta.getColor(0, Color.RED);
    ta.recycle();

    // Done on the soft keyboard submits, the same as the Next button.
    mOtp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          getOtpPresenter().submitOtp();
          return true;
        }
        return false;
      }
    });
    mOtp.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both down and up so the EditText never receives it, but it submits
        // only on ACTION_UP, giving one submit for each key press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
          if (event.getAction() == KeyEvent.ACTION_UP) {
            getOtpPresenter().submitOtp();
          }
          return true;
        }
        return false;
      }
    });
    mResendOtpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getOtpPresenter().resendOtp();
      }
    });
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    // The null check lets the presenter call this after unbind has cleared the button.
    if (nextButton != null) {
      nextButton.setEnabled(enabled);
    }
  }

  @Override
  public WeakViewHolder getPresenter() {
    return getOtpPresenter();
  }

  @Override
  public void onDetach() {
    AppUtils.hideSoftKeyboard(mOtp);
  }

  @Override
  protected int getTitleResId() {
    return R.string.enter_otp_title;
  }
}
