/*
 * Binds and releases the text view of a LoadingOverlayController on top of the parent binder. bind
 * returns a BoundUnbinder whose constructor runs the superclass binding first and then fills
 * mTextView, and whose unbind clears that field after the superclass has unbound.
 */
package dk.velrilia.projects.dmm.overlay.loading;

import android.widget.TextView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.overlay.OverlayController$$ViewBinder;

public class LoadingOverlayController$$ViewBinder<T extends LoadingOverlayController> extends OverlayController$$ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new BoundUnbinder<>(target, finder, source);
  }

  protected static class BoundUnbinder<T extends LoadingOverlayController> extends ClickBinding<T>  {
    protected BoundUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with an error naming the field if the layout has no
      // R.id.text_view view or it is not a TextView.
      target.mTextView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    }

    @Override public void unbind() {
      // The target is copied first so the field can still be cleared even if the superclass unbind
      // drops its own reference.
      T target = this.target;

      super.unbind();
      target.mTextView = null;
    }
  }
}
