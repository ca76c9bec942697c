/*
 * Leads the user toward granted fine location permission and enabled location services, and
 * reports the outcome as Boolean observables. The permission state branches into the system
 * request, a rationale dialog or a redirect to the app's settings page. Enabling services goes
 * through a dialog that opens the location settings screen. Both settings screens are started for
 * a result with request codes 5918 and 9517; awaitActivityResult uses these codes to re-check
 * state and may loop back into the same dialogs. Dialogs are built on the UI thread from the held
 * activity.
 */
package dk.velrilia.projects.dmm.common;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import dk.velrilia.projects.dmm.ActivityResult;
import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.location.GpsStatus;

import java.util.concurrent.TimeUnit;

/**
 * An abstraction over getting permission to the user's location and/or asking him to enable Location
 * Services.
 */
public class LocationGate {
    private final GpsStatus component;
    private final ActivityResultSource activityResults;
    private final PermissionRequester permissions;

    /**
     * Created lazily by getLocationPermission and getLocationEnabled and then reused, so repeated
     * calls return the same stream and do not start a second dialog flow.
     */
    private rx.Observable<Boolean> permissionObservable;
    private rx.Observable<Boolean> enableObservable;

    /**
     * Holds only the enable-location-services dialog, so dismissOnLocationChange can close it once
     * location turns on. The rationale and settings dialogs are not stored.
     */
    private android.support.v7.app.AlertDialog dialog;

    private Activity activity;

    public LocationGate(Activity activity, GpsStatus component, ActivityResultSource activityResults, PermissionRequester permissions) {
        this.activity = activity;
        this.component = component;
        this.activityResults = activityResults;
        this.permissions = permissions;
    }

    /**
     * Dismissal completes the dialog's stream. A button click on an AlertDialog also dismisses it,
     * so a click gives one onNext followed by completion. Because the dialogs are not cancelable,
     * back presses and outside touches produce neither.
     */
    private DialogInterface.OnDismissListener dismissListener(final rx.Emitter<Boolean> subscriber) {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscriber.onCompleted();
            }
        };
    }

    private DialogInterface.OnClickListener negativeListener(final rx.Emitter<Boolean> subscriber) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subscriber.onNext(false);
            }
        };
    }

    private DialogInterface.OnClickListener positiveListener(final rx.Emitter<Boolean> subscriber) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subscriber.onNext(true);
            }
        };
    }

    /**
     * Reads the current state without prompting, then maps it. GRANTED becomes true at once.
     * NEVER_REQUESTED goes to the system dialog, DENIED to the rationale dialog and
     * DENIED_WITH_NEVER_ASK_AGAIN to the settings redirect. switchMap drops a pending branch if a
     * new state arrives.
     */
    private rx.Observable<Boolean> requestFineLocation() {
        return permissions.requestPermission(ACCESS_FINE_LOCATION)
                // Load the permission state from the current state or request for a call-back
                .switchMap(new rx.functions.Func1<PermissionRequester.PermissionState, rx.Observable<Boolean>>() {

                    @Override
                    public rx.Observable<Boolean> call(PermissionRequester.PermissionState state) {

                        if (state == PermissionRequester.PermissionState.GRANTED) {
                            return rx.Observable.just(true);
                        }

                        if (state == PermissionRequester.PermissionState.NEVER_REQUESTED) {
                            return requestLocationPermission();
                        }

                        if (state == PermissionRequester.PermissionState.DENIED) {
                            return showRationale();
                        }

                        if (state == PermissionRequester.PermissionState.DENIED_WITH_NEVER_ASK_AGAIN) {
                            return showSettingsRedirect();
                        }

                        // Any other state, such as null, ends as a plain refusal.
                        return rx.Observable.just(false);
                    }
                });
    }

    /**
     * Shows a non-cancelable explanation dialog. A positive answer goes back to the system
     * request. If the user denies again in a way that still allows a rationale, this dialog
     * appears again, so the loop only ends on a grant, a cancel or a permanent denial.
     */
    private rx.Observable<Boolean> showRationale() {
        return rx.Observable.create(new rx.functions.Action1<rx.Emitter<Boolean>>() {
            @Override
            public void call(final rx.Emitter<Boolean> subscriber) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new android.support.v7.app.AlertDialog.Builder(activity)
                                .setMessage(R.string.location_request_permission_message)
                                .setPositiveButton(R.string.location_request_permission_button_positive, positiveListener(subscriber))
                                .setNegativeButton(R.string.generic_button_cancel, negativeListener(subscriber))
                                .setOnDismissListener(dismissListener(subscriber))
                                .setCancelable(false)
                                .show();
                    }
                });
            }
        }, rx.Emitter.BackpressureMode.NONE)
                .switchMap(new rx.functions.Func1<Boolean, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(Boolean confirmed) {
                        if (confirmed) {
                            return requestLocationPermission();
                        } else {
                            return rx.Observable.just(false);
                        }
                    }
                });
    }

    /**
     * For permissions denied with never-ask-again, the system dialog no longer appears. This
     * dialog offers to open the app's own details screen in system settings instead, and cancel
     * yields false.
     */
    private rx.Observable<Boolean> showSettingsRedirect() {
        return rx.Observable.create(new rx.functions.Action1<rx.Emitter<Boolean>>() {
            @Override
            public void call(final rx.Emitter<Boolean> subscriber) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new android.support.v7.app.AlertDialog.Builder(activity)
                                        .setMessage(R.string.location_request_permission_previously_denied_message)
                                        .setPositiveButton(R.string.location_request_permission_previously_denied_button_positive, positiveListener(subscriber))
                                        .setNegativeButton(R.string.generic_button_cancel, negativeListener(subscriber))
                                        .setOnDismissListener(dismissListener(subscriber))
                                        .setCancelable(false)
                                        .show();
                            }
                        });
                    }
                });
            }
        }, rx.Emitter.BackpressureMode.NONE).switchMap(new rx.functions.Func1<Boolean, rx.Observable<Boolean>>() {
            @Override
            public rx.Observable<Boolean> call(Boolean confirmed) {
                if (confirmed) {
                    // The package URI of this app targets its own details page. Request code 5918
                    // is how awaitActivityResult recognises the return from this screen.
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(settingsIntent, 5918);
                    return awaitActivityResult();
                } else {
                    return rx.Observable.just(false);
                }
            }
        });
    }

    /**
     * Shows the system dialog and maps the state read afterwards. A grant yields true, a denial
     * that still allows a rationale goes back to showRationale, and a permanent denial goes to the
     * settings redirect. Anything else becomes false.
     */
    private rx.Observable<Boolean> requestLocationPermission() {
        return permissions.requestPermissionAndCheck(ACCESS_FINE_LOCATION)
                .switchMap(new rx.functions.Func1<PermissionRequester.PermissionState, rx.Observable<Boolean>>() {

                    @Override
                    public rx.Observable<Boolean> call(PermissionRequester.PermissionState state) {
                        if (state == PermissionRequester.PermissionState.GRANTED) {
                            return rx.Observable.just(true);
                        }

                        if (state == PermissionRequester.PermissionState.DENIED) {
                            return showRationale();
                        }

                        if (state == PermissionRequester.PermissionState.DENIED_WITH_NEVER_ASK_AGAIN) {
                            return showSettingsRedirect();
                        }

                        return rx.Observable.just(false);
                    }
                });
    }

    /**
     * Asks the user to turn on location services. A positive answer opens the location source
     * settings with request code 9517 and waits for the return; cancel gives false.
     * publish().refCount() lets concurrent subscribers share one dialog instead of each showing
     * its own.
     */
    private rx.Observable<Boolean> enableLocationServices() {
        return rx.Observable.create(new rx.functions.Action1<rx.Emitter<Boolean>>() {
            @Override
            public void call(final rx.Emitter<Boolean> subscriber) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored in the field so a later location change can dismiss this dialog.
                        // A dismissal completes the stream just as a button click does.
                        dialog = new android.support.v7.app.AlertDialog.Builder(activity)
                                .setCancelable(false)
                                .setMessage(R.string.location_enable_request_message)
                                .setPositiveButton(R.string.location_enable_button_positive, positiveListener(subscriber))
                                .setNegativeButton(R.string.generic_button_cancel, negativeListener(subscriber))
                                .setOnDismissListener(dismissListener(subscriber))
                                .show();
                    }
                });
            }
        }, rx.Emitter.BackpressureMode.NONE)
                .switchMap(new rx.functions.Func1<Boolean, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(Boolean confirmed) {
                        if (confirmed) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, 9517);

                            return awaitActivityResult();
                        } else {
                            return rx.Observable.just(false);
                        }
                    }
                })
                .publish()
                .refCount();
    }

    private rx.Observable<Boolean> awaitActivityResult() {
        // Waits for the return from either settings screen and re-checks what the user was sent to
        // change. ambWith races this against a false emitted after 5 minutes: whichever stream
        // emits first wins, so if no matching result arrives in time, the caller gets false.
        return activityResults.getRequestCode()
                // ensure we react only to the activity-request request-codes we care about
                .filter(new rx.functions.Func1<ActivityResult, Boolean>() {
                    @Override
                    public Boolean call(ActivityResult result) {
                        // Only the two codes started by this class pass; results for other
                        // requests are ignored.
                        return result.getRequestCode() == 9517 ||
                                result.getRequestCode() == 5918;
                    }
                })
                // then check again what the user was sent to change
                .switchMap(new rx.functions.Func1<ActivityResult, rx.Observable<Boolean>>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public rx.Observable<Boolean> call(ActivityResult result) {
                        // Returning from the location settings: each value from the GPS status
                        // source is checked. True ends with true, while false shows the enable
                        // dialog again, so the user can loop until services are on or they cancel.
                        if (result.getRequestCode() == 9517) {

                            return dismissOnLocationChange()
                                    .switchMap(new rx.functions.Func1<Boolean, rx.Observable<Boolean>>() {
                                        @Override
                                        public rx.Observable<Boolean> call(Boolean granted) {
                                            // ask again only if location services are still disabled
                                            if (!granted) {
                                                return enableLocationServices();
                                            } else {
                                                return rx.Observable.just(true);
                                            }
                                        }
                                    });
                        }

                        // Returning from the app details screen with code 5918: the flow starts
                        // over from the current permission state, so a permission granted there
                        // now yields true.
                        return requestFineLocation();
                    }
                })
                .ambWith(rx.Observable.just(false).delay(5, TimeUnit.MINUTES));
    }

    /**
     * replay(1).refCount() runs one shared flow while anyone is subscribed, and late subscribers
     * get the last answer. After every subscriber leaves, the next subscription reconnects and
     * runs the dialogs again.
     */
    public rx.Observable<Boolean> getLocationPermission() {
        if (permissionObservable == null) {
            permissionObservable = requestFineLocation()
                    .replay(1)
                    .refCount();
        }
        return permissionObservable;
    }

    /**
     * Read-only check: shows no dialog and sends no request. It emits true only for GRANTED, and
     * false for every other state.
     */
    public rx.Observable<Boolean> checkLocationPermission() {
        return permissions.requestPermission(ACCESS_FINE_LOCATION)
                .switchMap(new rx.functions.Func1<PermissionRequester.PermissionState, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(PermissionRequester.PermissionState state) {
                        return rx.Observable.just(state == PermissionRequester.PermissionState.GRANTED);
                    }
                });
    }

    @SuppressLint("MissingPermission")
    public rx.Observable<Boolean> dismissOnLocationChange() {
        // Passes the GPS status values through unchanged. When a true arrives while the enable
        // dialog is showing, the dialog is closed, and its dismiss listener then completes that
        // dialog's stream.
        return component.observe()
                .doOnNext(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        if (enabled && dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    public rx.Observable<Boolean> getLocationEnabled() {
        // Cached like permissionObservable. Because the stream uses publish().refCount(), a caller
        // that subscribes after all earlier subscribers left triggers a new dialog.
        if (enableObservable == null) {
            enableObservable = enableLocationServices();
        }
        return enableObservable;
    }

    /**
     * Carries a FailureReason so callers can tell denied permission, disabled GPS and unavailable
     * play services apart from one exception type.
     */
    public static class LocationException extends IllegalStateException {

        public enum FailureReason {
            LOCATION_PERMISSION_DENIED,
            GPS_NOT_ENABLED,
            PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE
        }

        public final FailureReason reason;

        public LocationException(FailureReason reason) {
            this.reason = reason;
        }
    }

}
