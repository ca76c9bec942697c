/*
 * Shows a snackbar while the device is offline and hides it when connectivity returns. The
 * constructor subscribes to NetworkObserver's connected flags and keeps that subscription until
 * the activity's DESTROY event. The initial value from the observer sets the snackbar state at
 * once.
 */
package dk.velrilia.projects.dmm.common;

import android.support.design.widget.Snackbar;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;

public class SnackbarPresenter {
    private final SnackbarObserver snackbarObserver;
    private final com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> statusSubject;
    private NetworkObserver networkObserver;

    public SnackbarPresenter(NetworkObserver networkObserver,
                             com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> statusSubject,
                             Snackbar snackbar) {
        this.networkObserver = networkObserver;
        this.statusSubject = statusSubject;

        this.snackbarObserver = new SnackbarObserver(snackbar);
        // Binding until DESTROY ends the subscription with the activity, so the snackbar and
        // broadcast receiver are not kept after it.
        networkObserver.observeConnectivity()
                .compose(statusSubject.<Boolean>bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(snackbarObserver);
    }

    private static final class SnackbarObserver extends CommandSubscriber<Boolean> {
        private final Snackbar snackbar;

        public SnackbarObserver(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @Override
        public void onNext(Boolean connected) {
            setVisible(connected);
        }

        /**
         * false shows the snackbar. true dismisses it only if it is visible, so repeated connected
         * values do nothing.
         */
        protected void setVisible(boolean visible) {
            if (!visible) {
                snackbar.show();
            } else {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        }
    }
}
