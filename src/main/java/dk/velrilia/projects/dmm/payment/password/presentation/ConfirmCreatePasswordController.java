/*
 * Second PIN entry when a PIN is first created. It is backed by CreatePasswordPresenter, which
 * compares the entry with the first one and runs the reset command. PasswordController handles
 * input, overlays and the keyboard.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.content.Context;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;

public class ConfirmCreatePasswordController extends PasswordController {

    /**
     * Set by InjectorLookup.inject in onContextAvailable. getPresenter returns null before that.
     */
    CreatePasswordPresenter presenter;

    public PasswordPresenter getPasswordPresenter() {
        return presenter;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.confirm_pin_title);
    }

    @Override
    protected String getHeaderText() {
        return getResources().getString(R.string.confirm_pin_header);
    }

    @Override
    protected String getDescriptionText() {
        return getResources().getString(R.string.confirm_pin_description_text);
    }

    @Override
    void proceed() {
        // Sent from the base controller's state handling once a state has canProceed set. The
        // keyboard is hidden immediately after.
        sendWhat("ConfirmCreatePassword.password-created");
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    public PasswordPresenter getPresenter() {
        return getPasswordPresenter();
    }

    public interface Subcomponent extends AndroidInjector<ConfirmCreatePasswordController> {
        abstract class Builder extends AndroidInjector.Builder<ConfirmCreatePasswordController> {
        }
    }
}
