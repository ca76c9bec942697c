/*
 * Shows the new-card checkout screen: a WebView into which the card registration form is posted,
 * plus error dialogs. The injected presenter calls the CheckoutView methods. The controller also
 * listens to its CardRegistrationWebViewClient for accept, cancel and host lookup failures.
 * Outcomes leave the screen as strings passed to sendWhat. The listener is added when the view is
 * inflated and removed on cancel or when the view is destroyed.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

import java.nio.charset.Charset;

public class CheckoutWithNewPaymentCardController extends BaseToolbarController implements CheckoutView,
        CardRegistrationWebViewClient.Listener {


    /**
     * Filled by CheckoutWithNewPaymentCardControllerMembersInjector; getPresenter returns it to
     * the base class.
     */
    CheckoutPresenter presenter;
    @BindView(R.id.dibs_webview) WebView webView;
    private CardRegistrationWebViewClient webClient;
    /**
     * Holds the most recently shown dialog so that onDestroyView can dismiss it.
     */
    private android.support.v7.app.AlertDialog errorDialog;

    @Override
    protected int getTitleResId() {
        return R.string.checkout_pay_with_new_card_title;
    }

    public CheckoutWithNewPaymentCardController() {
        super();
    }

    public CheckoutWithNewPaymentCardController(Bundle args) {
        super(args);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_cardregistration, container, false);
    }



    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // This static setting turns off remote debugging of content for every WebView in the app
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        webClient = new CardRegistrationWebViewClient();
        webClient.addListener(this);
        // The client must be in place before any page loads so that it catches the accept and
        // cancel URLs.
        webView.setWebViewClient(webClient);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled and caching is off, so each load of the registration form comes
        // from the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    public WeakViewHolder getPresenter() {
        return getCheckoutPresenter();
    }

    public CheckoutPresenter getCheckoutPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroyView(View view) {
        // Removing the listener and dismissing the dialog stops callbacks and dialogs from
        // outliving the view.
        webClient.removeListener(this);
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        super.onDestroyView(view);
    }

    @Override
    public void showRegistration(RegistrationParams url) {
        // The client needs these parameters before the POST starts, because its URL checks read
        // the accept and cancel URLs from them.
        webClient.setRegistration(url);
        // Sends the form parameters as a UTF-8 request body in an HTTP POST to the registration
        // page.
        webView.postUrl(url.flexwinUrl(), url.authorizeCardFormParams().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public void onPaymentSuccessful() {
        sendWhat("CheckoutWithNewPaymentCardController.payment.successful");
    }

    @Override
    public void onCardRegistrationCancelled() {
        sendWhat("CheckoutWithNewPaymentCardController.card.registration.cancelled");
        // Removing itself while the client is looping over listeners works because that list is
        // copy-on-write.
        webClient.removeListener(this);
    }

    @Override
    public void onNetworkError() {
        // Hides the WebView behind a dialog that cannot be cancelled, so the button, which sends
        // the user home, is the only way out.
        webView.setVisibility(View.GONE);
        errorDialog = new android.support.v7.app.AlertDialog.Builder(getView().getContext()).setCancelable(false)
                .setTitle(R.string.error_generic_title)
                .setMessage(R.string.error_generic_network)
                .setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendWhat("CheckoutWithNewPaymentCardController.goToHomeView");
                    }
                })
                .show();
    }

    @Override
    public void showError(String msg) {
        errorDialog = new android.support.v7.app.AlertDialog.Builder(getView().getContext()).setCancelable(false)
                .setTitle(R.string.error_generic_title)
                .setMessage(getResources().getString(R.string.error_generic))
                .setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendWhat("CheckoutWithNewPaymentCardController.goToHomeView");
                    }
                })
                .show();
    }


    @Override
    public void goToHomeView() {
        sendWhat("CheckoutWithNewPaymentCardController.goToHomeView");
    }

    @Override
    public void showNoInternetDialog() {
        errorDialog = new android.support.v7.app.AlertDialog.Builder(getView().getContext()).setCancelable(false)
                .setTitle(R.string.error_generic_title)
                .setMessage(getResources().getString(R.string.checkout_error_no_internet))
                .setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the other dialogs, this button asks to return to the checkout
                        // view rather than the home view.
                        sendWhat("CheckoutWithNewPaymentCardController.showCheckoutView");
                    }
                })
                .show();
    }

    public interface Component extends dagger.android.AndroidInjector<CheckoutWithNewPaymentCardController> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<CheckoutWithNewPaymentCardController> {
        }
    }

}
