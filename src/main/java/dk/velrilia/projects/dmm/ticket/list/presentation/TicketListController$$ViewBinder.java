/*
 * Binds and clears the four view fields of TicketListController. bind creates a ViewUnbinder,
 * whose constructor looks up each view by id in source and casts it to the field's type, using the
 * quoted field name when a required view is not found. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException instead of passing silently.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class TicketListController$$ViewBinder<T extends TicketListController> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; target being null marks the bindings as already
   * cleared.
   */
  protected static class ViewUnbinder<T extends TicketListController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.ticket_list, "field 'recyclerView'", RecyclerView.class);
      target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the fields can be cleared before this.target is released.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.emptyTextView = null;
      target.progressBar = null;
      target.swipeRefreshLayout = null;

      this.target = null;
    }
  }
}
