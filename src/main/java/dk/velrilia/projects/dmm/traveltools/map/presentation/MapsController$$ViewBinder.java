/*
 * Connects the map view in a MapsController's layout to its mapView field and clears that field
 * again on unbind. bind creates an unbinder that does the lookup right away; unbind must then be
 * called at most once per bind.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;

import dk.velrilia.projects.dmm.R;

public class MapsController$$ViewBinder<T extends MapsController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MapsControllerUnbinder<>(target, finder, source);
  }

  protected static class MapsControllerUnbinder<T extends MapsController> implements Unbinder {
    protected T target;

    protected MapsControllerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Finds the view by its id in the given source and casts it to MapView; the text names the
      // field for the library's error message.
      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be released
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;

      // Dropping the target reference also lets the controller be collected after unbinding.
      this.target = null;
    }
  }
}
