/*
 * ButterKnife binder for CountryCodeOverlayController that extends the OverlayController binder:
 * the parent bindings run first, then the progress bar and country list are bound, and unbind
 * undoes both layers.
 */
package dk.velrilia.projects.dmm.listoverlay;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.overlay.OverlayController$$ViewBinder;

public class CountryCodeOverlayController$$ViewBinder<T extends CountryCodeOverlayController> extends OverlayController$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  protected static class Bindings<T extends CountryCodeOverlayController> extends OverlayController$$ViewBinder.ClickBinding<T> {

    protected Bindings(T target, Finder finder, Object source) {
      // Parent bindings run first and record the target used in unbind.
      super(target, finder, source);

      // Both lookups fail at bind time if the ids are missing or have another view type.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.country_code_progress_bar, "field 'mProgressBar'", ProgressBar.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.country_code_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      // The target is read before super.unbind, so the local copy can still be used for the two
      // clears below even if the parent resets the field.
      T target = this.target;

      super.unbind();

      target.mProgressBar = null;
      target.mRecyclerView = null;
    }
  }
}
