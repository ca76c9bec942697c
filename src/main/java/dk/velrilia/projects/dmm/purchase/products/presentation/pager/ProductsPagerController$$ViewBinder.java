/*
 * Binds the five views that ProductsPagerController needs from an inflated layout, and clears them
 * again. bind returns an unbinder whose constructor looks up each view by id and casts it, so the
 * controller's fields are set as soon as bind returns. unbind nulls those same fields.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class ProductsPagerController$$ViewBinder<T extends ProductsPagerController> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ProductsPagerController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of the wrong type fails here rather
      // than at first use. The quoted field name only appears in that error message.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.tabLayoutContainer = finder.findRequiredViewAsType(source, R.id.tab_layout_container, "field 'tabLayoutContainer'", LinearLayout.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.tabLayout = null;
      target.tabLayoutContainer = null;
      target.progressBar = null;
      target.emptyTextView = null;

      this.target = null;
    }
  }
}
