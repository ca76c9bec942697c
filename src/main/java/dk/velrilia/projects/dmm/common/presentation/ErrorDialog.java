/*
 * Wraps an AlertDialog that shows a generic title, a message derived from the error kind and
 * throwable, and a single neutral accept button. The dialog is built once in the constructor; show
 * displays it and getDialog exposes it for further setup.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;

public class ErrorDialog {

    private final AlertDialog dialog;

    private ErrorDialog(Context context, ErrorKind kind, Throwable throwable, final DismissCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.error_generic_title)
                .setMessage(DisplayFormatter.errorMessage(context, kind, throwable))
                .setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing here, like any other dismissal of the dialog, triggers the
                        // dismiss listener set below.
                        dialog.dismiss();
                    }
                });

        // With a null callback no dismiss listener is set, so dismissing the dialog runs nothing
        // extra.
        if (callback != null) {
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDismissed();
                }
            });
        }

        dialog = builder.create();
    }

    public static ErrorDialog create(Context context, ErrorKind kind, Throwable throwable, DismissCallback callback) {
        return new ErrorDialog(context, kind, throwable, callback);
    }

    public final AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        getDialog().show();
    }
}
