/*
 * Binds and clears the four view fields of a NavigationDrawerController. bind looks each view up
 * in source by its layout id and writes it straight into the controller's package-private fields.
 * The returned Unbinder later sets those fields back to null, and it works for one unbind per
 * bind.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class NavigationDrawerController$$ViewBinder<T extends NavigationDrawerController> implements butterknife.internal.ViewBinder<T> {

  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new ControllerUnbinder<>(target, finder, source);
  }

  protected static class ControllerUnbinder<T extends NavigationDrawerController> implements Unbinder {
    protected T target;

    protected ControllerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each view must be found under its id; the quoted text names the field that the lookup
      // fills.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.navigation_drawer, "field 'recyclerView'", RecyclerView.class);
      target.footerCreditsLayout = finder.findRequiredViewAsType(source, R.id.footer_credits_layout, "field 'footerCreditsLayout'", RelativeLayout.class);
      target.footerCreditsTitle = finder.findRequiredViewAsType(source, R.id.footer_credits_title, "field 'footerCreditsTitle'", TextView.class);
      target.footerCreditsDescription = finder.findRequiredViewAsType(source, R.id.footer_credits_description, "field 'footerCreditsDescription'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws, so each bind must be paired with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.footerCreditsLayout = null;
      target.footerCreditsTitle = null;
      target.footerCreditsDescription = null;

      this.target = null;
    }
  }
}
