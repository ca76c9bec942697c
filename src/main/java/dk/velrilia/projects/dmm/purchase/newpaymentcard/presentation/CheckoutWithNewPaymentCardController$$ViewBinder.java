/*
 * Binds and unbinds the controller's WebView field. bind looks up the required view by its id and
 * assigns it, and the returned Unbinder clears that field again.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class CheckoutWithNewPaymentCardController$$ViewBinder<T extends CheckoutWithNewPaymentCardController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends CheckoutWithNewPaymentCardController> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Required views
      target.webView = finder.findRequiredViewAsType(source, R.id.dibs_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;

      this.target = null;
    }
  }
}
