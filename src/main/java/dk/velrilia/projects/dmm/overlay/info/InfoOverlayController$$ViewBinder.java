/*
 * Extends the overlay binding with the info overlay's text view. InfoBinding first runs the parent
 * binding (overlay view group plus close-on-click), then requires R.id.text_view as a TextView in
 * mTextView. Unbinding clears the parent's field and listener first, then the text view.
 */
package dk.velrilia.projects.dmm.overlay.info;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.overlay.OverlayController$$ViewBinder;

@SuppressWarnings("ALL") public class InfoOverlayController$$ViewBinder<T extends InfoOverlayController>
    extends OverlayController$$ViewBinder<T> {
  @Override public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    return new InfoBinding<>(target, finder, source);
  }

  protected static class InfoBinding<T extends InfoOverlayController>
      extends OverlayController$$ViewBinder.ClickBinding<T> {
    protected InfoBinding(@NonNull final T target, @NonNull final Finder finder,
        @Nullable Object source) {
      super(target, finder, source);

      target.mTextView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
      // The target is read before super.unbind, because the parent sets this.target to null.
      // Reading it afterwards would give null, and the text view would never be cleared.
      final T target = (T) this.target;

      super.unbind();
      target.mTextView = null;
    }
  }
}
