/*
 * Reacts to authentication errors from the AuthErrorInterceptor base class by first marking the
 * user signed out in preferences and then invalidating credentials through the injected
 * invalidator; the message is ignored.
 */
package dk.velrilia.projects.dmm.common.network;

import com.velrilia.ssg.signer.core.CredentialInvalidator;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

public class AuthErrorHandler extends AuthErrorInterceptor {

    private final Preferences loginState;

    private final CredentialInvalidator invalidator;

    public AuthErrorHandler(CredentialInvalidator invalidator, Preferences loginState) {
        this.invalidator = invalidator;
        this.loginState = loginState;
    }

    @Override
    public void onAuthError(String message) {
        loginState.isSignedIn().set(false);
        invalidator.invalidateCredentials();
    }
}
