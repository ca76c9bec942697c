package dk.velrilia.projects.dmm.common.network;

import com.jakewharton.b.c_2;
import com.jakewharton.b.g_2;
import com.velrilia.ssg.retrofit2.SsgHttpError;
import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

import rx.f_2;

public class SessionErrorInterceptor implements SsgHttpErrorInterceptor.Interceptor {


    private final Preferences preferences;

    private final g_2<Integer, Integer> errorRelay = new g_2<>(c_2.a());
    private final f_2<Integer> errors = errorRelay.e();

    public SessionErrorInterceptor(Preferences preferences) {
        this.preferences = preferences;
    }

    public f_2<Integer> getErrors() {
        return errors;
    }

    @Override
    public boolean intercept(SsgHttpError error) {
        if (error == null)
            return false;

        boolean handled;
        int code = error.errorCode();
        switch (code) {
            case 100005:
            case 800102:
                preferences.isSignedIn().a(false);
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

        if (handled) {
            errorRelay.call(code);
        }

        return handled;
    }
}
