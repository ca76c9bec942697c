/*
 * Screen that asks for the current PIN, backed by ResetPasswordPresenter. It adds a forgotten-PIN
 * link that starts the reset flow. It hides the description that the other PIN screens show and
 * has no description text of its own.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;

public class EnterCurrentPasswordController extends PasswordController {

    /**
     * Injected by InjectorLookup.inject in onContextAvailable. getPresenter and the forgotten-PIN
     * click listener both use it.
     */
    ResetPasswordPresenter presenter;

    @BindView(R.id.pin_forgotten)
    TextView passwordForgotten;

    public PasswordPresenter getPasswordPresenter() {
        return presenter;
    }

    @Override
    protected String getHeaderText() {
        return getResources().getString(R.string.enter_pin_header);
    }

    @Override
    protected String getDescriptionText() {
        // Returning null leaves the description empty in the base onViewInflated, and whenever a
        // state carries no error.
        return null;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.enter_pin_title);
    }

    @Override
    void proceed() {
        sendWhat("EnterCurrentPasswordController.proceed");
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void onViewInflated(View view) {
        // The base call already set the header and description text. The description is then
        // hidden, but an error state in StateSubscriber makes it visible again to show the
        // message.
        super.onViewInflated(view);
        header.setText(getHeaderText());
        description.setVisibility(View.GONE);
        passwordForgotten.setVisibility(View.VISIBLE);
        passwordForgotten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startReset(getMvpView());
            }
        });
    }

    @Override
    public PasswordPresenter getPresenter() {
        return getPasswordPresenter();
    }

    public interface Subcomponent extends AndroidInjector<EnterCurrentPasswordController> {
        abstract class Builder extends AndroidInjector.Builder<EnterCurrentPasswordController> {
        }
    }
}
