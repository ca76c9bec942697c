/*
 * First step of PIN creation, backed by PasswordInputPresenter. That presenter checks the entry
 * and stores it in BundleParams.title for the confirm step. PasswordController handles input,
 * state rendering and navigation.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.content.Context;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;

public class CreatePasswordController extends PasswordController {

    /**
     * Injected by InjectorLookup.inject once a context is available.
     */
    PasswordInputPresenter presenter;

    public PasswordPresenter getPasswordPresenter() {
        return presenter;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.create_pin_title);
    }

    @Override
    protected String getHeaderText() {
        return getResources().getString(R.string.create_pin_header);
    }

    @Override
    protected String getDescriptionText() {
        return getResources().getString(R.string.create_pin_description_text);
    }

    @Override
    void proceed() {
        // Fires once PasswordInputPresenter reports canProceed, that is, after four or more digits
        // have been typed and stored.
        sendWhat("CreatePasswordController.proceed");
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    public PasswordPresenter getPresenter() {
        return getPasswordPresenter();
    }

    public interface Subcomponent extends AndroidInjector<CreatePasswordController> {
        abstract class Builder extends AndroidInjector.Builder<CreatePasswordController> {
        }
    }
}
