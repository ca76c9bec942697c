/*
 * Lets nested controllers pass Bundle messages up the controller hierarchy. A child posts a bundle
 * to the main-looper handler of its NestableController parent, and the parent's onMessageReceived
 * decides whether to consume it. Unhandled bundles keep moving up until a missing or non-nestable
 * parent stops them. The class also maps Controller attach and detach to view hooks.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.velrilia.ticketing.util.Preconditions;

import app.logging.Logger;

public abstract class NestableController extends Controller {

    /**
     * Each controller owns a handler on the main looper, so messages are delivered later on the UI
     * thread, even when they are sent from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler());

    protected NestableController() {
        this(null);
    }

    protected NestableController(Bundle args) {
        super(args);
        // Setting the class loader lets the args Bundle unmarshal the app's own Parcelable
        // classes.
        getArgs().setClassLoader(getClass().getClassLoader());
    }

    /**
     * Reads the key that sendWhat writes, and returns null for bundles that were sent without it.
     */
    protected String getMessageWhat(Bundle what) {
        return what.getString("NestableController.what");
    }

    protected final boolean sendWhat(String what) {
        Preconditions.checkNotEmpty("Must provide a string value", what);

        Bundle bundle = new Bundle();
        bundle.putString("NestableController.what", what);

        return sendToParent(bundle);
    }

    protected final boolean sendBundle(Bundle bundle) {
        return sendToParent(bundle);
    }

    protected boolean onMessageReceived(Bundle bundle) {
        return false;
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        onViewAttached(view);
    }

    @Override
    protected void onDetach(View view) {
        // The detach hook runs before super.onDetach, mirroring onAttach, where the hook runs
        // after super.
        onViewDetached(view);

        super.onDetach(view);
    }

    /**
     * The view has been created and bound.
     */
    protected void onViewBound(View view) {

    }

    /**
     * The view is about to be unbound and destroyed.
     */
    protected void onViewUnbound(View view) {

    }

    protected void onViewAttached(View view) {

    }

    protected void onViewDetached(View view) {

    }

    private NestableController getNestableParent() {
        Controller controller = getParentController();

        if (controller != null && controller instanceof NestableController) {
            return (NestableController) getParentController();
        }

        return null;
    }

    private boolean sendToParent(Bundle bundle) {
        NestableController parent = getNestableParent();

        if (parent != null) {
            Logger.log("MSG %s to %s >>", bundle, parent);

            Message message = Message.obtain();
            message.setData(bundle);

            // The message is only queued, so a true result means it was sent, not that it was
            // handled.
            parent.getHandler().sendMessage(message);

            return true;
        }

        Logger.log("MSG Could not send. There is no parent or the parent is not a NestableController");

        return false;
    }

    private Handler getHandler() {
        return handler;
    }

    private class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();

            Logger.log("MSG >> %s to %s", bundle, NestableController.this);

            // Messages this controller does not handle are passed on to its parent.
            if (!onMessageReceived(bundle)) {
                // Unhandled bundles are forwarded upward; at the top, sendBundle returns false and
                // the message is dropped.
                sendBundle(bundle);
            }

            return true;
        }
    }
}
