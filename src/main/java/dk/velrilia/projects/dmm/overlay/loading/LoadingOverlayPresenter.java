/*
 * Holds an ErrorView through WeakViewHolder; setView stores the view through the superclass and
 * then logs it at debug level with Timber.
 */
package dk.velrilia.projects.dmm.overlay.loading;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;

public class LoadingOverlayPresenter extends WeakViewHolder<ErrorView> {

    @Override
    public void setView(ErrorView view) {
        super.setView(view);
        timber.log.Timber.d("attachView called with view=%s", view);
    }
}
