/*
 * ButterKnife binder for IntroPagerController that finds the ViewPager in the inflated layout on
 * bind and nulls it again on unbind.
 */
package dk.velrilia.projects.dmm.intro.presentation.pager;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class IntroPagerController$$ViewBinder<T extends IntroPagerController> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  protected static class Bindings<T extends IntroPagerController> implements Unbinder {
    protected T target;

    protected Bindings(T target, Finder finder, Object source) {
      this.target = target;

      // Fails at bind time if the viewpager id is absent or is not a ViewPager.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // After the first unbind target is null, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;

      this.target = null;
    }
  }
}
