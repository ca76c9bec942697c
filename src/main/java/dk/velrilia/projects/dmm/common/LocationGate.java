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

    private rx.f_2<Boolean> permissionObservable;
    private rx.f_2<Boolean> enableObservable;

    private android.support.v7.app.d_2 dialog;

    private Activity activity;

    public LocationGate(Activity activity, GpsStatus component, ActivityResultSource activityResults, PermissionRequester permissions) {
        this.activity = activity;
        this.component = component;
        this.activityResults = activityResults;
        this.permissions = permissions;
    }

    private DialogInterface.OnDismissListener dismissListener(final rx.d_2<Boolean> subscriber) {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscriber.onCompleted();
            }
        };
    }

    private DialogInterface.OnClickListener negativeListener(final rx.d_2<Boolean> subscriber) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subscriber.onNext(false);
            }
        };
    }

    private DialogInterface.OnClickListener positiveListener(final rx.d_2<Boolean> subscriber) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                subscriber.onNext(true);
            }
        };
    }

    private rx.f_2<Boolean> requestFineLocation() {
        return permissions.requestPermission(ACCESS_FINE_LOCATION)
                // Load the permission state from the current state or request for a call-back
                .o(new rx.c.f_2<PermissionRequester.PermissionState, rx.f_2<Boolean>>() {

                    @Override
                    public rx.f_2<Boolean> call(PermissionRequester.PermissionState state) {

                        if (state == PermissionRequester.PermissionState.GRANTED) {
                            return rx.f_2.a(true);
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

                        return rx.f_2.a(false);
                    }
                });
    }

    private rx.f_2<Boolean> showRationale() {
        return rx.f_2.a(new rx.c.b_2<rx.d_2<Boolean>>() {
            @Override
            public void call(final rx.d_2<Boolean> subscriber) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new android.support.v7.app.d_2.a_2(activity)
                                .b(R.string.location_request_permission_message)
                                .a(R.string.location_request_permission_button_positive, positiveListener(subscriber))
                                .b(R.string.generic_button_cancel, negativeListener(subscriber))
                                .a(dismissListener(subscriber))
                                .a(false)
                                .c();
                    }
                });
            }
        }, rx.d_2.a_2.NONE)
                .o(new rx.c.f_2<Boolean, rx.f_2<Boolean>>() {
                    @Override
                    public rx.f_2<Boolean> call(Boolean confirmed) {
                        if (confirmed) {
                            return requestLocationPermission();
                        } else {
                            return rx.f_2.a(false);
                        }
                    }
                });
    }

    private rx.f_2<Boolean> showSettingsRedirect() {
        return rx.f_2.a(new rx.c.b_2<rx.d_2<Boolean>>() {
            @Override
            public void call(final rx.d_2<Boolean> subscriber) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new android.support.v7.app.d_2.a_2(activity)
                                        .b(R.string.location_request_permission_previously_denied_message)
                                        .a(R.string.location_request_permission_previously_denied_button_positive, positiveListener(subscriber))
                                        .b(R.string.generic_button_cancel, negativeListener(subscriber))
                                        .a(dismissListener(subscriber))
                                        .a(false)
                                        .c();
                            }
                        });
                    }
                });
            }
        }, rx.d_2.a_2.NONE).o(new rx.c.f_2<Boolean, rx.f_2<Boolean>>() {
            @Override
            public rx.f_2<Boolean> call(Boolean confirmed) {
                if (confirmed) {
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(settingsIntent, 5918);
                    return awaitActivityResult();
                } else {
                    return rx.f_2.a(false);
                }
            }
        });
    }

    private rx.f_2<Boolean> requestLocationPermission() {
        return permissions.requestPermissionAndCheck(ACCESS_FINE_LOCATION)
                .o(new rx.c.f_2<PermissionRequester.PermissionState, rx.f_2<Boolean>>() {

                    @Override
                    public rx.f_2<Boolean> call(PermissionRequester.PermissionState state) {
                        if (state == PermissionRequester.PermissionState.GRANTED) {
                            return rx.f_2.a(true);
                        }

                        if (state == PermissionRequester.PermissionState.DENIED) {
                            return showRationale();
                        }

                        if (state == PermissionRequester.PermissionState.DENIED_WITH_NEVER_ASK_AGAIN) {
                            return showSettingsRedirect();
                        }

                        return rx.f_2.a(false);
                    }
                });
    }

    private rx.f_2<Boolean> enableLocationServices() {
        return rx.f_2.a(new rx.c.b_2<rx.d_2<Boolean>>() {
            @Override
            public void call(final rx.d_2<Boolean> subscriber) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog = new android.support.v7.app.d_2.a_2(activity)
                                .a(false)
                                .b(R.string.location_enable_request_message)
                                .a(R.string.location_enable_button_positive, positiveListener(subscriber))
                                .b(R.string.generic_button_cancel, negativeListener(subscriber))
                                .a(dismissListener(subscriber))
                                .c();
                    }
                });
            }
        }, rx.d_2.a_2.NONE)
                .o(new rx.c.f_2<Boolean, rx.f_2<Boolean>>() {
                    @Override
                    public rx.f_2<Boolean> call(Boolean confirmed) {
                        if (confirmed) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, 9517);

                            return awaitActivityResult();
                        } else {
                            return rx.f_2.a(false);
                        }
                    }
                })
                .m()
                .a();
    }

    private rx.f_2<Boolean> awaitActivityResult() {
        return activityResults.getRequestCode()
                // ensure we react only to the activity-request request-codes we care about
                .e(new rx.c.f_2<ActivityResult, Boolean>() {
                    @Override
                    public Boolean call(ActivityResult result) {
                        return result.getRequestCode() == 9517 ||
                                result.getRequestCode() == 5918;
                    }
                })
                // then check again what the user was sent to change
                .o(new rx.c.f_2<ActivityResult, rx.f_2<Boolean>>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public rx.f_2<Boolean> call(ActivityResult result) {
                        if (result.getRequestCode() == 9517) {

                            return dismissOnLocationChange()
                                    .o(new rx.c.f_2<Boolean, rx.f_2<Boolean>>() {
                                        @Override
                                        public rx.f_2<Boolean> call(Boolean granted) {
                                            // ask again only if location services are still disabled
                                            if (!granted) {
                                                return enableLocationServices();
                                            } else {
                                                return rx.f_2.d();
                                            }
                                        }
                                    });
                        }

                        return requestFineLocation();
                    }
                })
                .a(5, TimeUnit.MINUTES, rx.f_2.a(false));
    }

    public rx.f_2<Boolean> getLocationPermission() {
        if (permissionObservable == null) {
            permissionObservable = requestFineLocation()
                    .a(1)
                    .a();
        }
        return permissionObservable;
    }

    public rx.f_2<Boolean> checkLocationPermission() {
        return permissions.requestPermission(ACCESS_FINE_LOCATION)
                .o(new rx.c.f_2<PermissionRequester.PermissionState, rx.f_2<Boolean>>() {
                    @Override
                    public rx.f_2<Boolean> call(PermissionRequester.PermissionState state) {
                        return rx.f_2.a(state == PermissionRequester.PermissionState.GRANTED);
                    }
                });
    }

    @SuppressLint("MissingPermission")
    public rx.f_2<Boolean> dismissOnLocationChange() {
        return component.observeGpsEnabled()
                .b(new rx.c.b_2<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        if (enabled && dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    public rx.f_2<Boolean> getLocationEnabled() {
        if (enableObservable == null) {
            enableObservable = enableLocationServices();
        }
        return enableObservable;
    }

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
