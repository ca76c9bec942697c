/*
 * Binds SettingsListController's recyclerView to the required settings_list view found in the
 * source, and returns an unbinder that sets the field back to null. The unbinder works once: it
 * drops its target after clearing, so a second unbind throws IllegalStateException.
 */
package dk.velrilia.projects.dmm.settings.presentation;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class SettingsListController$$ViewBinder<T extends SettingsListController> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new ControllerUnbinder<>(target, finder, source);
  }

  protected static class ControllerUnbinder<T extends SettingsListController> implements Unbinder {
    protected T target;

    protected ControllerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.settings_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.recyclerView = null;

      this.target = null;
    }
  }
}
