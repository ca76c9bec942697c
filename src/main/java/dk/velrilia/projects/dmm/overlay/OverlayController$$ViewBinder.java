/*
 * Binds an OverlayController to its layout through ButterKnife. bind looks up the required
 * overlay_viewgroup view, stores it in the target's mOverlayViewGroup and sends its clicks to the
 * target's onClick. The returned ClickBinding keeps the target and the clicked view so that unbind
 * can clear both again, and it may be unbound only once.
 */
package dk.velrilia.projects.dmm.overlay;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

@SuppressWarnings("ALL") public class OverlayController$$ViewBinder<T extends OverlayController>
    implements ViewBinder<T> {
  @Override public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    return new ClickBinding<>(target, finder, source);
  }

  public static class ClickBinding<T extends OverlayController> implements Unbinder {
    protected T target;

    private View clickView;

    protected ClickBinding(@NonNull final T target, @NonNull final Finder finder,
        @Nullable Object source) {
      this.target = target;

      View view;
      // If the id is absent from the source, the lookup fails, and this description names the
      // field and method in the error.
      view = finder.findRequiredView(source, R.id.overlay_viewgroup, "field 'mOverlayViewGroup' and method 'onClick'");
      target.mOverlayViewGroup = finder.castView(view, R.id.overlay_viewgroup, "field 'mOverlayViewGroup'");
      clickView = view;
      // The debouncing listener filters out rapid repeated clicks, so the overlay is not popped
      // twice by a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(finder.castParam(view, "doClick", 0, "onClick", 0));
        }
      });
    }

    @Override @CallSuper public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets this.target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOverlayViewGroup = null;

      // Removing the listener drops the view's reference to the anonymous listener that captures
      // the target.
      clickView.setOnClickListener(null);
      clickView = null;

      this.target = null;
    }
  }
}
