/*
 * Builds one subscription in the constructor that turns the signed-in preference into enrollment
 * prompts: each change to signed-out shows the dialog on the main thread, and ending the
 * subscription dismisses it. The activity's DESTROY event ends the subscription, so the dialog
 * does not outlive the activity.
 */
package dk.velrilia.projects.dmm.enrollment;

import android.app.Activity;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.velrilia.common.reactive.subscriber.CommandSubscriber;

import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.di.Routers;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Prompts the user to enroll while the activity lives and the user is not signed in: on start, and again
 * whenever the sign-in is lost. An activity re-created with its screens (a configuration change) does not prompt again.
 */
public class EnrollmentPrompt {
    private final Subscription subscription;
    private final EnrollmentCheckDialog dialog;

    public EnrollmentPrompt(LifecycleProvider<ActivityEvent> lifecycle, Activity activity, Routers routers,
                            Preferences preferences) {
        dialog = new EnrollmentCheckDialog(activity, routers.getMainRouter());
        // A root controller already present means the screens were restored, which is how a
        // re-created activity is told apart from a first start.
        boolean restored = routers.getMainRouter().hasRootController();
        subscription = preferences.isSignedIn()
                .asObservable()
                .distinctUntilChanged()
                .skip(restored ? 1 : 0)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean signedIn) {
                        return !signedIn;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                })
                .subscribe(new CommandSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean signedIn) {
                        dialog.show();
                    }
                });
    }
}
