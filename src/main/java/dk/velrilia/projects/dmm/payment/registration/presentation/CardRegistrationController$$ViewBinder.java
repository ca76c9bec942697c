/*
 * Connects a CardRegistrationController's webView field to the R.id.dibs_webview view inside the
 * given source. It then returns an Unbinder that clears that field again, so bind must run before
 * the controller touches webView.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class CardRegistrationController$$ViewBinder<T extends CardRegistrationController>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CardRegistrationController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup, so a layout without this id fails here at bind time instead of leaving
      // webView null.
      target.webView = finder.findRequiredViewAsType(source, R.id.dibs_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;

      this.target = null;
    }
  }
}
