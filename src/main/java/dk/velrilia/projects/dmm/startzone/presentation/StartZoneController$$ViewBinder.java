/*
 * Binds and unbinds the zone TextView of a StartZoneController: bind looks the view up by id and
 * assigns it to the controller's field, and the returned unbinder clears that field again.
 */
package dk.velrilia.projects.dmm.startzone.presentation;

import android.widget.TextView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class StartZoneController$$ViewBinder<T extends StartZoneController> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder,
      T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends StartZoneController> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, butterknife.internal.Finder finder,
        Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the zone view is missing or is not a TextView, so the
      // layout must contain one.
      target.zoneTextView = finder.findRequiredViewAsType(source, R.id.zone, "field 'zoneTextView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one nulled target.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.zoneTextView = null;

      this.target = null;
    }
  }
}
