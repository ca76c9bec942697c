/*
 * Inspects SSG HTTP errors and claims three specific codes as handled, and two of those also set
 * the signed-in preference to false. Each claimed code is then published to subscribers of
 * getErrors. A return of true marks the error handled, and false leaves it unhandled.
 */
package dk.velrilia.projects.dmm.common.network;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.SerializedRelay;
import com.velrilia.ssg.retrofit2.SsgHttpError;
import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

import rx.Observable;

public class SessionErrorInterceptor implements SsgHttpErrorInterceptor.Interceptor {


    private final Preferences preferences;

    /**
     * PublishRelay emits only to current subscribers, so a code reported before anyone subscribes
     * is lost; SerializedRelay serializes calls made from different threads.
     */
    private final SerializedRelay<Integer, Integer> errorRelay = new SerializedRelay<>(PublishRelay.create());
    private final Observable<Integer> errors = errorRelay.asObservable();

    public SessionErrorInterceptor(Preferences preferences) {
        this.preferences = preferences;
    }

    public Observable<Integer> getErrors() {
        return errors;
    }

    @Override
    public boolean intercept(SsgHttpError error) {
        // A null error counts as not handled and publishes nothing.
        if (error == null)
            return false;

        boolean handled;
        int code = error.errorCode();
        switch (code) {
            case 100005:
            case 800102:
                preferences.isSignedIn().set(false);
                handled = true;
                break;
            case 200403:
                // Reported, but the signed-in state is kept.
                handled = true;
                break;
            default:
                handled = false;
                break;
        }

        // Codes are published after the preference write, so a subscriber reacting to 100005 sees
        // the user already signed out.
        if (handled) {
            errorRelay.call(code);
        }

        return handled;
    }
}
