package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.support.v7.widget.AppCompatButton;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import dk.velrilia.projects.dmm.R;

public class EnterOtpController$$ViewBinder<T extends EnterOtpController> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EnterOtpController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mOtp = finder.a(source, R.id.otp, "field 'mOtp'", EditText.class);
      target.mResendOtpButton = finder.a(source, R.id.otp_resend_button, "field 'mResendOtpButton'", Button.class);
      target.nextButton = finder.a(source, R.id.next_button, "field 'nextButton'", AppCompatButton.class);
    }

    @Override
    public void a() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOtp = null;
      target.mResendOtpButton = null;
      target.nextButton = null;

      this.target = null;
    }
  }
}
