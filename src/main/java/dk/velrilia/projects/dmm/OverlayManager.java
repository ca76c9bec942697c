/*
 * Shows overlay controllers on one Conductor router and reports results when they are popped. show
 * wraps a new LoadingOverlayController in a fading transaction. showWithCallback detaches the
 * given view, and addOverlay records the entry and makes it the router's root. The constructor
 * registers for change events, so onChangeCompleted sees each pop, including those from
 * hideOverlays, and hands the popped controller's args to the entry's listener.
 */
package dk.velrilia.projects.dmm;

import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.common.presentation.MvpView;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;
import dk.velrilia.projects.dmm.overlay.loading.LoadingOverlayController;

import java.util.ArrayList;

public class OverlayManager implements ControllerChangeHandler.ControllerChangeListener, OverlayPresenter {
    private final Router router;

    /**
     * Entries shown and not yet popped; a completed pop removes the matching one.
     */
    private ArrayList<RouterEntry> overlays = new ArrayList<>(2);

    public OverlayManager(Router router) {
        this.router = router;
        this.router.addChangeListener(this);
    }

    @Override
    public void hideOverlays() {
        // Nothing is popped on an empty backstack; setPopsLastView(true) lets the final controller
        // be popped, leaving the router empty.
        if (this.router.getBackstackSize() > 0)
            this.router.setPopsLastView(true).popCurrentController();
    }

    @Override
    public void onChangeStarted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {

    }

    @Override
    public void onChangeCompleted(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {
        // When an overlay has been popped, forget it and pass its arguments to its listener
        if (!isPush) {
            // Matching compares each entry's controller with the controller being left. The break
            // is required because the entry was just removed from the list being iterated, which
            // would otherwise throw ConcurrentModificationException.
            for (RouterEntry entry : overlays)
                if (entry.getRouter().controller().equals(from)) {
                    overlays.remove(entry);
                    if (entry.getListener() != null)
                        entry.getListener().onResult(from.getArgs());
                    break;
                }
        }
    }

    @Override
    public void show(MvpView view) {
        RouterTransaction transaction = RouterTransaction.with(new LoadingOverlayController())
                .tag("LoadingOverlayController")
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        if (view instanceof ViewLifecycle) {
            showWithCallback(RouterEntry.of(transaction), (ViewLifecycle) view);
        } else {
            showWithCallback(RouterEntry.of(transaction), null);
        }
    }

    public void addOverlay(RouterEntry h) {
        // contains relies on RouterEntry's equals, which is not overridden, so only the same entry
        // object counts as a repeat; setRoot replaces the whole backstack with this transaction.
        if (!overlays.contains(h)) {
            overlays.add(h);
            router.setPopsLastView(true).setRoot(h.getRouter());
        }
    }

    @Override
    public void showWithCallback(RouterEntry entry, ViewLifecycle view) {
        if (view != null)
            view.onDetach();
        addOverlay(entry);
    }
}
