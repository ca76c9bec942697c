/*
 * Butter Knife binder for the pager controller. bind creates an unbinder that finds five views in
 * the given source and assigns them to the controller's fields; unbind later sets those fields
 * back to null. Every lookup is required, so a missing view or one of the wrong class makes
 * binding fail.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class TicketDetailsPagerController$$ViewBinder<T extends TicketDetailsPagerController> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends TicketDetailsPagerController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing or is not of
      // the expected class.
      target.root = finder.findRequiredViewAsType(source, R.id.ticket_details_pager_root, "field 'root'", RelativeLayout.class);
      target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.ticket_details_pager, "field 'viewpager'", ViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.root = null;
      target.emptyTextView = null;
      target.progressBar = null;
      target.tabLayout = null;
      target.viewpager = null;

      this.target = null;
    }
  }
}
