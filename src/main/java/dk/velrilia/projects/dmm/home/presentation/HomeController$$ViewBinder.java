/*
 * Connects HomeController's view fields to the views of a source. bind creates a binding that
 * looks up eight views by id and assigns them to the target, and unbind sets the same fields back
 * to null. A binding holds its target until unbind, which may be called only once.
 */
package dk.velrilia.projects.dmm.home.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class HomeController$$ViewBinder<T extends HomeController> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeControllerBinding<>(target, finder, source);
  }

  protected static class HomeControllerBinding<T extends HomeController> implements Unbinder {
    protected T target;

    protected HomeControllerBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so the source must contain all eight ids with matching
      // view classes; the quoted string names the field when a lookup fails.
      target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.product_selector, "field 'recyclerView'", RecyclerView.class);
      target.allTicketsView = finder.findRequiredViewAsType(source, R.id.all_tickets, "field 'allTicketsView'", RelativeLayout.class);
      target.creditTicketsView = finder.findRequiredViewAsType(source, R.id.credit_tickets, "field 'creditTicketsView'", RelativeLayout.class);
      target.creditBadgeView = finder.findRequiredViewAsType(source, R.id.credit_badge, "field 'creditBadgeView'", TextView.class);
      target.planJourneyView = finder.findRequiredViewAsType(source, R.id.plan_journey, "field 'planJourneyView'", RelativeLayout.class);
      target.homeFooter = finder.findRequiredViewAsType(source, R.id.home_footer, "field 'homeFooter'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing target at the end makes a second unbind fail here rather than null the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the controller's references to views that belong to a view
      // hierarchy no longer in use.
      target.emptyTextView = null;
      target.progressBar = null;
      target.recyclerView = null;
      target.allTicketsView = null;
      target.creditTicketsView = null;
      target.creditBadgeView = null;
      target.planJourneyView = null;
      target.homeFooter = null;

      this.target = null;
    }
  }
}
