/*
 * Builds one AlertDialog in the constructor and reuses it for every show and dismiss. The positive
 * button pushes a new EnrollmentFlowController, and the cancel button has no listener, so the
 * dialog just closes.
 */
package dk.velrilia.projects.dmm.enrollment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentFlowController;

/**
 * Tells a user who is not signed in to register first, and starts the enrollment flow on the given router.
 */
public class EnrollmentCheckDialog {

    /**
     * Tied to the Activity given at construction, so this helper must not outlive that Activity.
     */
    private final AlertDialog dialog;

    public EnrollmentCheckDialog(Activity activity, final Router router) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.enrollment_check_dialog_title)
                .setMessage(R.string.enrollment_check_dialog_message)
                .setPositiveButton(R.string.enrollment_check_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses a horizontal change handler for both push and pop, so going back
                        // reverses the same transition.
                        router.pushController(RouterTransaction.with(new EnrollmentFlowController())
                                .pushChangeHandler(new HorizontalChangeHandler())
                                .popChangeHandler(new HorizontalChangeHandler()));
                    }
                })
                .setNegativeButton(R.string.generic_button_cancel, null)
                .create();
    }

    public void show() {
        // Checking isShowing first makes repeated calls harmless while the dialog is already open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
