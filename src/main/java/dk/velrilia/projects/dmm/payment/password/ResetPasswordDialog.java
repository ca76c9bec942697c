/*
 * Wraps a confirmation dialog for resetting the password: the constructor builds it with a message
 * and two buttons, and show displays it. Confirming first shows the overlay over the given view,
 * then runs the password repository with the supplied subscriber, so results reach that
 * subscriber. Cancelling only dismisses the dialog.
 */
package dk.velrilia.projects.dmm.payment.password;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.MvpView;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;

import rx.Subscriber;

public class ResetPasswordDialog {

    /**
     * Built once in the constructor, so repeated show calls reuse the same dialog instance.
     */
    private AlertDialog dialog;

    public ResetPasswordDialog(final Context context, final MvpView view, final OverlayPresenter overlayPresenter,
                               final PasswordRepository passwordRepository, final Subscriber subscription) {

        this.dialog = new AlertDialog.Builder(context).setMessage(
                R.string.settings_reset_password_dialog_message_text).setPositiveButton(
                R.string.settings_reset_password_dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The overlay goes up before the request starts, so it is already showing
                        // when the subscriber receives a result.
                        overlayPresenter.show(view);
                        passwordRepository.execute(subscription);
                    }
                }).setNegativeButton(R.string.settings_reset_password_dialog_negative_button_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
