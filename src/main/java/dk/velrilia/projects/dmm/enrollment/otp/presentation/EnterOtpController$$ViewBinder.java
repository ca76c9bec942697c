/*
 * Assigns the three views of EnterOtpController from the bound layout by id and clears them again
 * on unbind; the returned unbinder holds the target until unbind releases it.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.support.v7.widget.AppCompatButton;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class EnterOtpController$$ViewBinder<T extends EnterOtpController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EnterOtpController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each id must be present in the layout with a compatible view type, and the quoted field
      // name identifies the field in the failure message when it is not.
      target.mOtp = finder.findRequiredViewAsType(source, R.id.otp, "field 'mOtp'", EditText.class);
      target.mResendOtpButton = finder.findRequiredViewAsType(source, R.id.otp_resend_button, "field 'mResendOtpButton'", Button.class);
      target.nextButton = finder.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOtp = null;
      target.mResendOtpButton = null;
      target.nextButton = null;

      this.target = null;
    }
  }
}
