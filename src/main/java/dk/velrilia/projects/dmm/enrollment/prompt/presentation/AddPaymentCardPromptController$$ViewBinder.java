/*
 * Wires the two buttons of the add-payment-card prompt layout to the controller. bind creates a
 * ControllerUnbinder, whose constructor looks up each button in the source and attaches a listener
 * that calls the matching controller method. The unbinder keeps the target and both views so that
 * unbind can detach the listeners and drop every reference, and it may run only once per bind.
 */
package dk.velrilia.projects.dmm.enrollment.prompt.presentation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class AddPaymentCardPromptController$$ViewBinder<T extends AddPaymentCardPromptController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddPaymentCardPromptController$$ViewBinder.ControllerUnbinder(target, finder, source);
  }

  protected static class ControllerUnbinder<T extends AddPaymentCardPromptController> implements Unbinder {
    protected T target;

    private View nextButtonView;

    private View skipButtonView;

    protected ControllerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the layout has no view with this id; the description string is
      // used only in that error message.
      view = finder.findRequiredView(source, R.id.next_button, "method 'onNextClicked'");
      this.nextButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNextClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.skip_button, "method 'onSkipClicked'");
      this.skipButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSkipClicked();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws, rather than touching views that were
      // already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      nextButtonView.setOnClickListener(null);
      this.nextButtonView = null;
      skipButtonView.setOnClickListener(null);
      this.skipButtonView = null;

      this.target = null;
    }
  }
}
