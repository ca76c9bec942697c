/*
 * Hosts the card-registration web page in a WebView and reports each outcome upward as a sendWhat
 * message. After injection supplies presenter and overlayPresenter, the presenter hands
 * RegistrationParams to showRegistrationPage, which gives them to the
 * CardRegistrationWebViewClient and posts the form. The client then calls back through its
 * Listener methods. onPaymentSuccessful shows the overlay and asks the presenter to reload payment
 * methods, and that reload ends in onCardRegistered or showError. Cancellation and network errors
 * each send their own message. onViewInflated must run before showRegistrationPage, since it
 * creates webClient.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorDialog;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation.CardRegistrationWebViewClient;

import java.nio.charset.Charset;

public class CardRegistrationController
        extends BaseToolbarController
        implements CardRegistrationView, CardRegistrationWebViewClient.Listener {

    /**
     * Assigned by CardRegistrationController$$ViewBinder and set back to null by its unbind.
     */
    @BindView(R.id.dibs_webview)
    WebView webView;

    /**
     * Package-private so CardRegistrationControllerMembersInjector can assign this and
     * overlayPresenter directly.
     */
    CardRegistrationPresenter presenter;
    OverlayPresenter overlayPresenter;

    /**
     * Created anew for each inflated view; it receives the RegistrationParams in
     * showRegistrationPage before the form is posted.
     */
    private CardRegistrationWebViewClient webClient;

    public CardRegistrationController() {
    }

    public CardRegistrationController(Bundle args) {
        super(args);
    }

    @Override
    protected int getTitleResId() {
        return R.string.add_payment_card_title;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_cardregistration, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // A static call, so it turns off remote debugging for every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        webClient = new CardRegistrationWebViewClient();
        // Pairs with removeListener in onDestroyView, so a destroyed view stops receiving page
        // callbacks.
        webClient.addListener(this);
        webView.setWebViewClient(webClient);
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroyView(View view) {
        webClient.removeListener(this);
        super.onDestroyView(view);
    }

    @Override
    public WeakViewHolder getPresenter() {
        return getRegistrationPresenter();
    }

    public CardRegistrationPresenter getRegistrationPresenter() {
        return presenter;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    public void showError(ErrorKind errorKind, Throwable error) {
        overlayPresenter.hideOverlays();
        // Dismissing this dialog sends the same card.registered message that onCardRegistered
        // sends.
        ErrorDialog errorDialog = ErrorDialog.create(getRootView().getContext(), errorKind, error, new DismissCallback() {
                @Override
                public void onDismissed() {
                    sendWhat("CardRegistrationControl.card.registered");
                }
            });
        // The dialog's message is replaced with this fixed registration-failed text, so errorKind
        // and error do not decide the wording shown.
        String errorMessage = getRootView().getContext().getString(R.string.add_payment_card_registration_failed_dialog_message);
        errorDialog.getDialog().setMessage(errorMessage);
        errorDialog.show();
    }

    @Override
    public void showRegistrationPage(RegistrationParams registrationParams) {
        webClient.setRegistration(registrationParams);
        // The form parameter string is encoded as UTF-8 bytes and sent as the POST body to
        // flexwinUrl.
        webView.postUrl(registrationParams.flexwinUrl(),
            registrationParams.registerCardFormParams().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public void onCardRegistered() {
        overlayPresenter.hideOverlays();
        sendWhat("CardRegistrationControl.card.registered");
    }

    @Override
    public void onCardRegistrationCancelled() {
        sendWhat("CardRegistrationControl.card.registration.cancelled");
        // Stops further callbacks from webClient once registration is cancelled.
        webClient.removeListener(this);
    }

    @Override
    public void onPaymentSuccessful() {
        // The overlay stays up during the reload; onCardRegistered or showError hides it again
        // when the presenter reports back.
        overlayPresenter.show(getMvpView());
        getRegistrationPresenter().loadPaymentMethods();
    }

    @Override
    public void onNetworkError() {
        // The page is hidden behind a dialog that cannot be cancelled, so the accept button, which
        // sends the failed message, is the only way on.
        webView.setVisibility(View.GONE);
        new AlertDialog.Builder(getRootView().getContext())
            .setCancelable(false)
            .setTitle(R.string.error_generic_title)
            .setMessage(R.string.error_generic_network)
            .setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sendWhat("CardRegistrationControl.card.registration.failed");
                }
            })
            .show();
    }

    public interface Subcomponent extends AndroidInjector<CardRegistrationController> {
        abstract class Builder extends AndroidInjector.Builder<CardRegistrationController> {
        }
    }
}
