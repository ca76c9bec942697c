/*
 * Pairs a Conductor RouterTransaction with an optional ResultListener, which OverlayManager calls
 * with the popped controller's args.
 */
package dk.velrilia.projects.dmm;

import android.os.Bundle;

import com.bluelinelabs.conductor.RouterTransaction;

public class RouterEntry {

    /** Interface for receiving result data from overlay controller. */
    public interface ResultListener {
        void onResult(Bundle bundle);
    }

    private RouterTransaction router;
    private ResultListener listener;

    /**
     * Private, so instances come only from the two of factories.
     */
    private RouterEntry(final RouterTransaction router, final ResultListener listener) {
        this.router = router;
        this.listener = listener;
    }

    /**
     * Leaves the listener null, so OverlayManager drops this entry on pop without delivering any
     * result.
     */
    public static RouterEntry of(final RouterTransaction router) {
        return new RouterEntry(router, null);
    }

    public static RouterEntry of(final RouterTransaction router, final ResultListener listener) {
        return new RouterEntry(router, listener);
    }

    public RouterTransaction getRouter() {
        return router;
    }

    public ResultListener getListener() {
        return listener;
    }
}
