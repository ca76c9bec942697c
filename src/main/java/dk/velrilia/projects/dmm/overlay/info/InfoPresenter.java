/*
 * Presenter for the info overlay; it keeps its view through WeakViewHolder and logs each view it
 * is given.
 */
package dk.velrilia.projects.dmm.overlay.info;

import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import timber.log.Timber;

public class InfoPresenter extends WeakViewHolder<InfoView> {
  @Override public void setView(InfoView view) {
    super.setView(view);

    Timber.d("attachView called with view=%s", view);
  }
}
