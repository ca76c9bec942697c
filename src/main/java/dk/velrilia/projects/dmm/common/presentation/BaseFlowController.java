/*
 * Hosts a child Router inside an inflated flow layout so that nested controllers can be pushed
 * into it. onCreateView inflates the layout, reports the context, runs onViewBound, and then
 * either initialises the child router or, when child routers already exist, passes it to
 * restoreChildRouter. Errors are shown as an ErrorDialog only while the controller is attached and
 * not being destroyed.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Router;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import app.logging.Logger;
import dk.velrilia.projects.dmm.R;

public abstract class BaseFlowController extends NestableController implements ErrorView, ContextCallback {

    private ViewGroup container;

    protected BaseFlowController() {
        super();
    }

    protected BaseFlowController(Bundle args) {
        super(args);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root, not the parent passed in, becomes the child router's container, and
        // getFlowRouter reuses it.
        this.container = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);

        onContextAvailable(container.getContext());

        onViewBound(this.container);

        // Set up the child router when there are no child routers yet, otherwise restore it.
        if (!getChildRouters().isEmpty()) {
            // A non-empty child router list sends the router to restoreChildRouter instead of
            // initChildRouter. The tag must match the one in getFlowRouter so that both calls
            // resolve to the same router.
            restoreChildRouter(getChildRouter(this.container, "BaseFlowController.childRouter"));
        }
        else {
            initChildRouter(getChildRouter(this.container, "BaseFlowController.childRouter"));
        }

        return this.container;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        onViewUnbound(view);
    }

    @Override
    public void showError(ErrorKind kind, Throwable throwable, DismissCallback callback) {
        if (isAttached() && !isBeingDestroyed()) {
            ErrorDialog
                    .create(getActivity(), kind, throwable, callback)
                    .show();
        }
        else {
            Logger.log("Unable to show error dialog for controller %s. attached: %s, beingDestroyed: %s", this, isAttached(), isBeingDestroyed());
        }
    }

    protected abstract void initChildRouter(Router childRouter);

    protected void restoreChildRouter(Router childRouter) {
        // Nothing by default.
    }

    /**
     * Uses the same container and tag as onCreateView, so it only resolves the flow router after
     * the view has been created.
     */
    protected Router getFlowRouter() {
        return getChildRouter(container, "BaseFlowController.childRouter");
    }

    protected int getLayoutResId() {
        return R.layout.controller_flow;
    }
}
