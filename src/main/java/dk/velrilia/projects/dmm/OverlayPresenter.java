/*
 * Contract for hiding and showing overlays, optionally detaching a view first; OverlayManager
 * implements it.
 */
package dk.velrilia.projects.dmm;

import dk.velrilia.projects.dmm.common.presentation.MvpView;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;

public interface OverlayPresenter {
  void hideOverlays();
  void show(MvpView view);
  void showWithCallback(RouterEntry previous, ViewLifecycle view);
}
