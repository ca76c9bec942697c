package dk.velrilia.projects.dmm.common.presentation;

import android.content.Context;

/**
 * Callback for receiving a context as early as possible. UI components such as Views
 * should come after onViewInflated(View view) where possible.
 */
public interface ContextCallback {
    /**
     * Called while the view is being created, which may be before onViewBound has run.
     */
    void onContextAvailable(Context context);
}
