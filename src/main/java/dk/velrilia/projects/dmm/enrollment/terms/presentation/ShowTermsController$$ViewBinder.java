/*
 * Binds the terms WebView into the controller's webView field. The unbinder constructor looks the
 * view up by id and casts it to WebView, and unbind clears both the field and the target.
 */
package dk.velrilia.projects.dmm.enrollment.terms.presentation;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class ShowTermsController$$ViewBinder<T extends ShowTermsController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ShowTermsController$$ViewBinder.ControllerUnbinder(target, finder, source);
  }

  protected static class ControllerUnbinder<T extends ShowTermsController> implements Unbinder {
    protected T target;

    protected ControllerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails if no view has this id or if that view is not a WebView.
      target.webView = finder.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      // Calling unbind twice throws, since the first call already set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.webView = null;

      this.target = null;
    }
  }
}
