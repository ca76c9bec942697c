/*
 * Wires the next_button view of a RegistrationSuccessController so that a click calls its
 * onNextClicked. It returns an Unbinder that detaches the listener again and keeps its own
 * reference to the button, so unbind needs no second lookup.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class RegistrationSuccessController$$ViewBinder<T extends RegistrationSuccessController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RegistrationSuccessController> implements Unbinder {
    private View nextButton;

    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.next_button, "method 'onNextClicked'");
      nextButton = view;
      // DebouncingOnClickListener stops several quick taps from each calling onNextClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onNextClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Removing the listener drops its captured reference to target, and then both fields are
      // cleared.
      nextButton.setOnClickListener(null);
      nextButton = null;

      this.target = null;
    }
  }
}
