/*
 * Conductor controller that lists the settings sections and turns the presenter's view calls into
 * navigation. onViewInflated relies on recyclerView being bound already, and installs a linear
 * layout, an empty SettingsAdapter and a divider decoration; the presenter fills the list later
 * through showSettings. A tap on an item goes from the adapter to showSettingDetails and on to
 * SettingsPresenter.onItemSelected, which answers by calling one of the SettingsView methods here:
 * they push other controllers, open the dialer, a browser or an email app, or show the
 * reset-password dialog. The presenter is set by injection in onContextAvailable.
 */
package dk.velrilia.projects.dmm.settings.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsController;
import dk.velrilia.projects.dmm.payment.password.ResetPasswordDialog;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import dk.velrilia.projects.dmm.settings.payment.presentation.ManagePaymentMethodsController;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsItem;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsSection;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Shows a list of settings that the user can open.
 */
public class SettingsListController extends BaseToolbarController implements SettingsView {

    /**
     * Package-private so the view binder can assign it and set it back to null on unbind.
     */
    @BindView(R.id.settings_list)
    RecyclerView recyclerView;
    /**
     * Package-private so the members injector can assign it; null until onContextAvailable has run
     * the injection.
     */
    SettingsPresenter presenter;
    private SettingsAdapter adapter;

    public SettingsListController() {
        super();
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_title;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_settings, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // Initialise the RecyclerView for the settings list
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts empty so the screen can show before data arrives; passing this controller as the
        // SettingsView routes item taps back to showSettingDetails.
        adapter = new SettingsAdapter(this, new ArrayList<SettingsSection>());
        recyclerView.setAdapter(adapter);

        // BELOW_EACH_CHILD also reserves the divider's height under each matching row through
        // getItemOffsets, so rows and lines don't overlap; positions are left to the builder's
        // default.
        final DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder()
                .withDrawable(view.getContext(), R.drawable.recyclerview_divider_line)
                .withPlacement(DividerItemDecoration.DividerPlacement.BELOW_EACH_CHILD)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }


    @Override
    public WeakViewHolder getPresenter() {
        return getSettingsPresenter();
    }

    // Callback

    @Override
    public void showSettingDetails(SettingsItem item) {
        getSettingsPresenter().onItemSelected(item);
    }


    // View implementation

    @Override
    public void showSettings(ArrayList<SettingsSection> settings) {
        // Populate and refresh the loaded settings.
        adapter.setParentList(settings, true);
    }


    @Override
    public void showMessage(String phoneNumber) {
        // ACTION_SENDTO with a mailto URI lets only email apps handle the intent.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:feedback@transit.example"));
        emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Transit app feedback"
        );
        // The body is a form: labels for first name, last name and description with nothing after
        // them for the user to fill in, then the phone number from the presenter (empty when none
        // is stored), the app version, the Android release, the device maker and model, and the
        // device's ANDROID_ID.
        emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                getView().getContext().getString(R.string.feedback_email_body_first_name) + "\n" +
                        getView().getContext().getString(R.string.feedback_email_body_last_name) + "\n" +
                        getView().getContext().getString(R.string.feedback_email_body_phone_number) + phoneNumber + "\n\n" +
                        getView().getContext().getString(R.string.feedback_email_body_description) + "\n\n\n\n\n" +
                        getView().getContext().getString(R.string.feedback_email_body_app_version) + AppUtils.getVersionName(getActivity().getApplication()) + "\n" +
                        getView().getContext().getString(R.string.feedback_email_body_os_version) + "Android " + android.os.Build.VERSION.RELEASE + "\n" +
                        getView().getContext().getString(R.string.feedback_email_body_device_model) + Build.MANUFACTURER + " " + android.os.Build.MODEL + "\n" +
                        getView().getContext().getString(R.string.feedback_email_body_device_id) + Settings.Secure.getString(getView().getContext().getContentResolver(), Settings.Secure.ANDROID_ID)
        );
        // resolveActivity returns null when no app can take the intent; startActivity is then
        // skipped, as it would throw ActivityNotFoundException.
        if (emailIntent.resolveActivity(getView().getContext().getPackageManager()) != null)
            startActivity(emailIntent);
    }

    @Override
    public void showError() {
        // ACTION_DIAL only opens the dialer with a preset number and places no call, so no call
        // permission is involved.
        final Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel: +4512345678"));
        startActivity(dialIntent);
    }

    @Override
    public void showEmpty() {
        // Pushes the terms screen with a fade both ways; the presenter calls this for the terms
        // item.
        getRouter().pushController(
                RouterTransaction.with(new ShowTermsController())
                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
        );
    }


    @Override
    public void showRetry() {
        // Pushes the payment methods screen with horizontal slides; reached from the payment
        // methods item.
        getRouter().pushController(
                RouterTransaction.with(new ManagePaymentMethodsController())
                        .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
                        .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
        );
    }

    @Override
    public void showLoading() {
        // Opens a fixed web page in a browser; the presenter calls this for the help item.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://transit.example/app/"
        ));
        startActivity(browserIntent);
    }

    @Override
    public void hideLoading() {
        // Opens a fixed web page; the presenter calls this for the contact item.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://transit.example/customer-service/contact/"));
        startActivity(browserIntent);
    }


    @Override
    public void showAccount(OverlayPresenter navigation,
                            PasswordRepository passwordRepository,
                            Subscriber errorSubscriber) {
        // The navigator and password repository come straight from the presenter; the error
        // subscriber is a ResetPasswordSubscriber, which hides overlays through that navigator
        // after a successful reset.
        new ResetPasswordDialog(
                getActivity(),
                getMvpView(),
                navigation,
                passwordRepository,
                errorSubscriber
        ).show();
    }

    /**
     * @return Presenter for SettingsListController.
     */
    public SettingsPresenter getSettingsPresenter() {
        return presenter;
    }

    public interface SubcomponentBuilder extends dagger.android.AndroidInjector<SettingsListController> {
        abstract class SubcomponentBuilderBase extends dagger.android.AndroidInjector.Builder<SettingsListController> {
        }
    }
}
