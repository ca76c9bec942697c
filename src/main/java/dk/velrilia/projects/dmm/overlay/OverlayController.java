/*
 * Base for overlay screens built on MvpController. Once its view is inflated, it passes the view's
 * context to onContextAvailable. A click on the bound overlay view group pops this controller from
 * its router. Subclasses supply the layout and handle the context callback.
 */
package dk.velrilia.projects.dmm.overlay;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.ContextCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.MvpController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;

public abstract class OverlayController<V extends ErrorView, P extends WeakViewHolder<V>> extends
    MvpController<V, P> implements ErrorView, ContextCallback {

  /**
   * Package-visible so that the ButterKnife binder in this package can assign and clear it.
   */
  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.overlay_viewgroup) ViewGroup mOverlayViewGroup;

  public OverlayController() {}

  public OverlayController(Bundle state) {
    super(state);
  }

  @Override public void showError(ErrorKind errorKind, Throwable throwable,
      DismissCallback dismissCallback) {

  }

  /**
   * Runs on every inflation, after the base class has handled the view, so a subclass's
   * onContextAvailable sees a fully inflated view.
   */
  @Override protected void onViewInflated(@NonNull View view) {
    super.onViewInflated(view);
    onContextAvailable(view.getContext());
  }

  // Removes this overlay controller again
  public void closeOverlay() {
    getRouter().popController(this);
  }

  /**
   * Called by the binder's click listener for the overlay view group; the view parameter is not
   * used.
   */
  @OnClick public void onClick(ViewGroup viewGroup) {
    closeOverlay();
  }
}
