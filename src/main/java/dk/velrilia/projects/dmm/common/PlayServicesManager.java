package dk.velrilia.projects.dmm.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import dk.velrilia.projects.dmm.ActivityResult;
import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.checks.AppNavigation;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * A manager of the Google Play services.
 */
public class PlayServicesManager {

    /**
     * Request code for the Play Store update screen. awaitUpdateResult reacts only to results with
     * this code, so no other request from the same activity may use it.
     */
    private static final int REQUEST_UPDATE_PLAY_SERVICES = 4815;

    private final Activity activity;
    private final ActivityResultSource activityResults;
    private final com.google.android.gms.common.GoogleApiAvailability playServices;
    /**
     * Built on the first availability() call and reused after that, so later subscribers share the
     * same chain.
     */
    private rx.Observable<Boolean> cachedAvailability;

    public PlayServicesManager(Activity activity,
                               ActivityResultSource activityResults,
                               com.google.android.gms.common.GoogleApiAvailability playServices) {
        this.activity = activity;
        this.activityResults = activityResults;
        this.playServices = playServices;
    }

    /**
     * Calls the Google API to check if Play Services is available.
     *
     * @return An observable that emits true if the services is available and false otherwise.
     */
    public rx.Observable<Boolean> isAvailable() {
        // fromCallable defers the check until subscription, so each subscription queries again.
        // This path never shows a dialog and is not cached.
        return rx.Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return playServices.isGooglePlayServicesAvailable(activity);
            }
        }).map(new rx.functions.Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer status) {
                // 0 is ConnectionResult.SUCCESS
                return status == 0;
            }
        });
    }

    /**
     * Checks the Google Play Service availability on the device.
     *
     * If an update can resolve the error, this operator will show a dialog to the user, asking her
     * to click the link and update the service.
     *
     * The emitted value of this operator indicates if Play Services are available.
     * <ul>
     * <li>True - Play Service is available, or the error cannot be resolved by the user.</li>
     * <li>False - the user declined the update, the update did not finish in time, or the device is not supported.</li>
     * </ul>
     *
     * @return An observable of the availability, shared between subscribers.
     */
    public rx.Observable<Boolean> availability() {
        if (cachedAvailability == null) {
            // With publish().refCount(), concurrent subscribers share one check and at most one
            // dialog. Once all of them unsubscribe, the next subscriber starts a fresh check.
            cachedAvailability = resolveAvailability().publish().refCount();
        }
        return cachedAvailability;
    }

    /**
    * Performs the logic of resolving if Play Service is available and possible updates.
    */
    private rx.Observable<Boolean> resolveAvailability() {
        // The status is read when this is subscribed. awaitUpdateResult calls this method again to
        // re-check after returning from the store.
        return rx.Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return playServices.isGooglePlayServicesAvailable(activity);
            }
        }).switchMap(new rx.functions.Func1<Integer, rx.Observable<Boolean>>() {
            @Override
            public rx.Observable<Boolean> call(final Integer code) {
                // Is the user's device good to go? (0 is ConnectionResult.SUCCESS)
                if (code == 0) {
                    return rx.Observable.just(true);
                }

                // Display update dialog
                if (playServices.isUserResolvableError(code)) {
                    // 2 is ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    if (code == 2) {
                        // If a service update solves the issue, display query to the user. If
                        // the update button is clicked, await the result from the Activity Result
                        // callback (and update). If the cancel button is clicked, just return false
                        // indicating that the service is not available.
                        return rx.Observable.create(new rx.functions.Action1<rx.Emitter<Boolean>>() {
                            @Override
                            public void call(rx.Emitter<Boolean> subscriber) {
                                showUpdateDialog(subscriber);
                            }
                        }, rx.Emitter.BackpressureMode.NONE).switchMap(new rx.functions.Func1<Boolean, rx.Observable<Boolean>>() {
                            @Override
                            public rx.Observable<Boolean> call(Boolean isUpdating) {
                                // isUpdating is true only when the update button was clicked and
                                // the store screen has been started.
                                if (isUpdating) {
                                    // The dialog source completes on dismiss, but switchMap keeps
                                    // this inner stream running until it emits or times out.
                                    return awaitUpdateResult();
                                } else {
                                    return rx.Observable.just(isUpdating);
                                }
                            }
                        });
                    } else {
                        // For other user-resolvable codes the dialog can only emit false. If it is
                        // dismissed without the button, it completes with no value at all.
                        return rx.Observable.create(new rx.functions.Action1<rx.Emitter<Boolean>>() {
                            @Override
                            public void call(final rx.Emitter<Boolean> subscriber) {
                                new AlertDialog.Builder(activity)
                                        .setTitle(R.string.play_service_manager_title)
                                        .setMessage(activity.getString(R.string.play_service_manager_device_not_supported))
                                        .setNeutralButton(R.string.generic_button_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                subscriber.onNext(false);
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                subscriber.onCompleted();
                                            }
                                        })
                                        .show();
                            }
                        }, rx.Emitter.BackpressureMode.NONE);
                    }
                } else {
                    // The error observable is not returned; errors the user cannot resolve count as available.
                    rx.Observable.error(new Throwable("Not user Recoverable Error"));
                    return rx.Observable.just(true);
                }
            }
        });
    }

    /**
     * Constructs a query to display information about Play Service.
     *
     * @param subscriber A subscriber to be notified when the user has clicked the dialog button.
     */
    private void showUpdateDialog(final rx.Emitter<Boolean> subscriber) {
        // Because the dialog is not cancelable, it closes only through one of the two buttons, so
        // a value is emitted before onCompleted.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.play_service_manager_title)
                .setMessage(R.string.play_service_manager_update_play_service_message)
                .setPositiveButton(R.string.play_service_manager_update_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store screen is started before true is emitted. The subscription in
                        // awaitUpdateResult is therefore made inside this click, before the
                        // activity result can be delivered.
                        activity.startActivityForResult(
                                AppNavigation.createMarketIntent("com.google.android.gms"),
                                REQUEST_UPDATE_PLAY_SERVICES);

                        subscriber.onNext(true);
                    }
                })
                .setNegativeButton(R.string.generic_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subscriber.onNext(false);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        subscriber.onCompleted();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Any result with the matching request code triggers a full re-check, whatever its result
     * code. The re-check can show a dialog again.
     */
    private rx.Observable<Boolean> awaitUpdateResult() {
        return activityResults.getRequestCode()
                .filter(new rx.functions.Func1<ActivityResult, Boolean>() {
                    @Override
                    public Boolean call(ActivityResult activityResult) {
                        return activityResult.getRequestCode() == REQUEST_UPDATE_PLAY_SERVICES;
                    }
                })
                .switchMap(new rx.functions.Func1<ActivityResult, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(ActivityResult result) {
                        return resolveAvailability();
                    }
                })
                // Emit false if no result arrives within five minutes.
                .ambWith(rx.Observable.just(false).delay(5L, TimeUnit.MINUTES));
    }
}
