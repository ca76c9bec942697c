/*
 * Watches page loads in the card-registration WebView and tells every registered listener when
 * loading reaches the accept URL or the cancel URL, or when a host cannot be resolved. The
 * registration parameters that supply both URLs must be set before pages start loading.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CardRegistrationWebViewClient extends WebViewClient {

    private RegistrationParams registration;
    private List<Listener> listeners = new CopyOnWriteArrayList<>(); // a listener may remove itself when told

    public interface Listener {
        void onPaymentSuccessful();

        void onCardRegistrationCancelled();

        void onNetworkError();
    }

    /**
     * Matching is by substring, so a page URL with extra query parameters after the accept or
     * cancel URL still counts. The accept URL is checked first, and the method returns false when
     * neither URL matches.
     */
    private boolean handleUrl(String url) {
        boolean handled = true;
        if (url.contains(registration.acceptUrl())) {
            for (Listener listener: listeners) {
                listener.onPaymentSuccessful();
            }
        } else if (url.contains(registration.cancelUrl())) {
            for (Listener listener: listeners) {
                listener.onCardRegistrationCancelled();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    public void setRegistration(RegistrationParams registration) {
        this.registration = registration;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Stops loading a matched page, so the WebView does not go on to display the accept or
        // cancel page itself.
        if (handleUrl(url)) {
            view.stopLoading();
        }
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only host lookup failures reach the listeners; every other error goes to the base
        // implementation alone.
        if (errorCode == ERROR_HOST_LOOKUP) {
            for (Listener listener : listeners) {
                listener.onNetworkError();
            }
        }
    }
}
