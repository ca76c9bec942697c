/*
 * Wraps runtime permission checks and requests for one activity as RxJava streams.
 * requestPermission only reads the current state and shows no dialog. requestPermissionAndCheck
 * starts the system request and waits for the matching result, which reaches it only when
 * onRequestPermissionsResult pushes that result into the relay. Results are matched by the
 * DeviceInfo request code and the permission name, then turned into a PermissionState by checking
 * the activity again.
 */
package dk.velrilia.projects.dmm.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class PermissionRequester {

    /**
     * GRANTED; never asked or rationale not needed; denied but a rationale may be shown; denied
     * and the system will no longer show its dialog.
     */
    enum PermissionState {
        GRANTED,
        NEVER_REQUESTED,
        DENIED,
        DENIED_WITH_NEVER_ASK_AGAIN
    }

    /**
     * A publish relay does not replay, so a result delivered before requestPermissionAndCheck
     * subscribes is lost. The serialized wrapper allows calls from any thread.
     */
    private final com.jakewharton.rxrelay.SerializedRelay<PermissionResult, PermissionResult> resultRelay = new com.jakewharton.rxrelay.SerializedRelay<>(com.jakewharton.rxrelay.PublishRelay.create());

    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public rx.Observable<PermissionState> requestPermission(final String permission) {
        // The state is computed at subscription inside defer, so every subscriber sees the current
        // value. Granted comes first; otherwise a pending rationale means DENIED. This method
        // never reports DENIED_WITH_NEVER_ASK_AGAIN, because a denial without a rationale looks
        // the same as never asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M we can query the state of a given permission.
            return rx.Observable.defer(new rx.functions.Func0<rx.Observable<PermissionState>>() {
                @Override
                public rx.Observable<PermissionState> call() {
                    return rx.Observable.just(
                            /*
                             * Determine the state of the permission:
                             * granted, denied (a rationale should be shown) or never requested.
                             */
                            android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ?
                                    PermissionState.GRANTED :
                                    android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ?
                                            PermissionState.DENIED :
                                            PermissionState.NEVER_REQUESTED);
                }
            });
        }

        // Before API 23, permissions are granted at install time, so every permission counts as
        // GRANTED.
        return rx.Observable.just(PermissionState.GRANTED);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The array is wrapped as a fixed-size list view, and the result is published to every
        // current subscriber.
        resultRelay.call(PermissionResult.create(requestCode, Arrays.asList(permissions), grantResults));
    }

    /**
     * Subscribing fires the system request on the main thread, then waits for results with the
     * DeviceInfo request code. Each listed permission with the requested name emits one state. The
     * stream does not complete on its own, so later results with that code emit again.
     */
    public rx.Observable<PermissionState> requestPermissionAndCheck(final String permission) {
        return resultRelay
                .asObservable()
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, DeviceInfo.PermissionRequest.REQUEST_CODE);
                    }
                })
                .filter(new rx.functions.Func1<PermissionResult, Boolean>() {
                    @Override
                    public Boolean call(PermissionResult result) {
                        return result.requestCode() == DeviceInfo.PermissionRequest.REQUEST_CODE;
                    }
                })
                .flatMap(new rx.functions.Func1<PermissionResult, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(PermissionResult result) {
                        return rx.Observable.from(result.permissions());
                    }
                })
                .filter(new rx.functions.Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String _permission) {
                        return _permission.equals(permission);
                    }
                })
                .map(new rx.functions.Func1<String, PermissionState>() {
                    @Override
                    public PermissionState call(String _permission) {
                        // Rationale is checked first: a denial that still allows the dialog is
                        // DENIED. Then a grant is GRANTED. A denial with no rationale after a real
                        // request means the user chose never ask again.
                        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, _permission)) {
                            // explicitly denied on a previous request and no 'never ask again' checked
                            return PermissionState.DENIED;
                        } else if (android.support.v4.app.ActivityCompat.checkSelfPermission((Context) activity, _permission) == PackageManager.PERMISSION_GRANTED) {
                            // granted
                            return PermissionState.GRANTED;
                        } else {
                            // denied with 'don't ask again'
                            return PermissionState.DENIED_WITH_NEVER_ASK_AGAIN;
                        }
                    }
                });
    }

    /**
     * Abstract value type for one permission callback. create is the only way shown to build it,
     * and it returns an AutoValuePermissionResult.
     */
    abstract static class PermissionResult {

        public static PermissionResult create(int requestCode, List<String> permissions, int[] grantResults) {
            return new AutoValuePermissionResult(requestCode, permissions, grantResults);
        }

        public abstract int requestCode();

        public abstract List<String> permissions();

        public abstract int[] grantResults();

    }

}
