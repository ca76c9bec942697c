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

import com.bluelinelabs.conductor.h;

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

import rx.l;

/**
 * Shows a list of settings that the user can open.
 */
public class SettingsListController extends BaseToolbarController implements SettingsView {

    @BindView
    RecyclerView recyclerView;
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

        adapter = new SettingsAdapter(this, new ArrayList<SettingsSection>());
        recyclerView.setAdapter(adapter);

        final DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder()
                .withDrawable(view.getContext(), R.drawable.recyclerview_divider_line)
                .withPlacement(DividerItemDecoration.DividerPlacement.BELOW_EACH_CHILD)
                .build();
        recyclerView.a(itemDecoration);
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
        adapter.a(settings, true);
    }


    @Override
    public void showMessage(String phoneNumber) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:feedback@transit.example"));
        emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Transit app feedback"
        );
        emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                f().getContext().getString(R.string.feedback_email_body_first_name) + "\n" +
                        f().getContext().getString(R.string.feedback_email_body_last_name) + "\n" +
                        f().getContext().getString(R.string.feedback_email_body_phone_number) + phoneNumber + "\n\n" +
                        f().getContext().getString(R.string.feedback_email_body_description) + "\n\n\n\n\n" +
                        f().getContext().getString(R.string.feedback_email_body_app_version) + AppUtils.getVersionName(g().getApplication()) + "\n" +
                        f().getContext().getString(R.string.feedback_email_body_os_version) + "Android " + android.os.Build.VERSION.RELEASE + "\n" +
                        f().getContext().getString(R.string.feedback_email_body_device_model) + Build.MANUFACTURER + " " + android.os.Build.MODEL + "\n" +
                        f().getContext().getString(R.string.feedback_email_body_device_id) + Settings.Secure.getString(f().getContext().getContentResolver(), Settings.Secure.ANDROID_ID)
        );
        if (emailIntent.resolveActivity(f().getContext().getPackageManager()) != null)
            a(emailIntent);
    }

    @Override
    public void showError() {
        final Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel: +4512345678"));
        a(dialIntent);
    }

    @Override
    public void showEmpty() {
        n_().a(
                h.a(new ShowTermsController())
                        .a(new com.bluelinelabs.conductor.a.b_2())
                        .b(new com.bluelinelabs.conductor.a.b_2())
        );
    }


    @Override
    public void showRetry() {
        n_().a(
                h.a(new ManagePaymentMethodsController())
                        .a(new com.bluelinelabs.conductor.a.c_2())
                        .b(new com.bluelinelabs.conductor.a.c_2())
        );
    }

    @Override
    public void showLoading() {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://transit.example/app/"
        ));
        a(browserIntent);
    }

    @Override
    public void hideLoading() {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://transit.example/customer-service/contact/"));
        a(browserIntent);
    }


    @Override
    public void showAccount(OverlayPresenter navigation,
                            PasswordRepository passwordRepository,
                            l errorSubscriber) {
        new ResetPasswordDialog(
                g(),
                c(),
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

    public interface SubcomponentBuilder extends a.a.a_2<SettingsListController> {
        abstract class SubcomponentBuilderBase extends a.a.a_2.a_3<SettingsListController> {
        }
    }
}
