/*
 * Checks the app version each time the activity resumes and shows a dialog when the result calls
 * for an upgrade. The constructor builds two non-cancelable dialogs whose buttons open URLs from
 * resources. It then subscribes versionObserver to a stream that, for each RESUME event, emits the
 * cached VersionInfo if there is one, or else fetches one on the background scheduler. A
 * successful fetch is cached for the life of this object, so later resumes reuse it. Fetch errors
 * are logged and ignored for that resume, and the lifecycle stream keeps running.
 */
package dk.velrilia.projects.dmm.overlay.version;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.appversion.AppVersion;
import com.velrilia.ssg.appversion.VersionInfo;

import java.util.concurrent.Callable;

import dk.velrilia.projects.dmm.R;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import timber.log.Timber;

public class VersionChecker {

  private final AppVersion appVersion;
  /**
   * Both dialogs are built once and shown again on every resume that needs them.
   */
  private final AlertDialog outdatedDialog;
  private final AlertDialog deprecatedDialog;

  /**
   * Set by the first successful fetch and never cleared.
   */
  private VersionInfo cachedVersion;

  /**
   * @param onDestroyEvents
   *     Lifecycle events; the version is checked on every resume
   * @param activity
   *     Some activity, needs to be valid and non-null for the full lifecycle
   */
  public VersionChecker(com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> onDestroyEvents,
      final Activity activity, AppVersion appVersion,
      final SchedulerProvider schedulers) {
    this.appVersion = appVersion;

    String deprecatedUrl = activity.getResources().getString(R.string.appversion_deprecated_dialog_url);
    DialogClickListener deprecatedClickListener = new DialogClickListener(activity, deprecatedUrl);
    String outdatedUrl = activity.getResources().getString(R.string.appversion_outdated_dialog_url);
    DialogClickListener outdatedClickListener = new DialogClickListener(activity, outdatedUrl);

    outdatedDialog = new AlertDialog.Builder(activity)
        .setCancelable(false)
        .setTitle(R.string.appversion_outdated_dialog_message_title)
        .setMessage(R.string.appversion_outdated_dialog_message_text)
        .setPositiveButton(R.string.appversion_outdated_dialog_upgrade_button_text, outdatedClickListener)
        .create();

    deprecatedDialog = new AlertDialog.Builder(activity)
        .setCancelable(false)
        .setTitle(R.string.appversion_deprecated_dialog_message_title)
        .setMessage(R.string.appversion_deprecated_dialog_message_text)
        .setPositiveButton(R.string.appversion_deprecated_dialog_upgrade_button_text,
            deprecatedClickListener)
        .setNegativeButton(R.string.klippekort_deprecated_dialog_dismiss, deprecatedClickListener)
        .create();

    // versionObserver is a field initializer, so Java has already assigned it before this
    // constructor body runs.
    checkOnResume(onDestroyEvents, schedulers)
        .subscribe(versionObserver);
  }

  CommandSubscriber<VersionInfo> versionObserver = new CommandSubscriber<VersionInfo>() {
    @Override public void onNext(VersionInfo versionInfo) {
      Timber.d("VersionInfo: %s", versionInfo);
      // Any status other than OUTDATED, INVALID or DEPRECATED shows no dialog.
      switch (versionInfo.versionStatus()) {
        case OUTDATED:
        // INVALID is handled like OUTDATED and gets the dialog with only an upgrade button.
        case INVALID:
          outdatedDialog.show();
          break;
        case DEPRECATED:
          deprecatedDialog.show();
          break;
      }
    }

    @Override
    public void onError(Throwable e) {
      Timber.w(e, "Error");
    }
  };

  private Observable<VersionInfo> fetchVersion() {
    // fromCallable defers the blocking checkVersionSync until subscription, so it runs on the
    // scheduler chosen by subscribeOn.
    return Observable.fromCallable(new Callable<VersionInfo>() {
      @Override public VersionInfo call() throws Exception {
        return appVersion.checkVersionSync();
      }
    }).doOnNext(new Action1<VersionInfo>() {
      @Override
      public void call(VersionInfo versionInfo) {
        // Only successful results reach this point, so a failed fetch leaves the cache empty and
        // the next resume tries again.
        cachedVersion = versionInfo;
      }
    });
  }

  private Observable<VersionInfo> checkOnResume(com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> onDestroyEvents, final SchedulerProvider schedulers) {
    return onDestroyEvents.lifecycle()
        .filter(new Func1<com.trello.rxlifecycle.android.ActivityEvent, Boolean>() {
          @Override
          public Boolean call(com.trello.rxlifecycle.android.ActivityEvent event) {
            // Only RESUME passes; all other lifecycle events trigger no check.
            return event == com.trello.rxlifecycle.android.ActivityEvent.RESUME;
          }
        })
        .flatMap(new Func1<com.trello.rxlifecycle.android.ActivityEvent, Observable<VersionInfo>>() {
          @Override
          public Observable<VersionInfo> call(com.trello.rxlifecycle.android.ActivityEvent event) {
            // concat subscribes to fetchVersion only after the first source completes, and take(1)
            // stops after one item. First resume: the cache is empty, so the fetch runs, caches
            // and emits. Later resumes: the cache emits at once, and the fetch is never
            // subscribed.
            return Observable.concat(
                cachedOrEmpty(),
                fetchVersion()
            ).take(1) // will only emit the first item
                .subscribeOn(schedulers.backgroundScheduler())
                .observeOn(schedulers.mainScheduler())
                .onErrorResumeNext(new Func1<Throwable, Observable<VersionInfo>>() {
                  @Override
                  public Observable<VersionInfo> call(Throwable e) {
                    Timber.w(e, "Error");
                    // An empty stream completes this resume quietly. flatMap then keeps listening
                    // for the next RESUME, whereas an error would end the whole subscription.
                    return Observable.empty();
                  }
                });
          }
        });
  }

  private Observable<VersionInfo> cachedOrEmpty() {
    // Evaluated when the RESUME event arrives and the inner stream is built, not when that stream
    // is later subscribed.
    return cachedVersion == null ? Observable.empty() : Observable.just(cachedVersion);
  }

  /**
   * One listener type serves both dialogs; each instance holds the URL of its own dialog.
   */
  private class DialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String url;

    public DialogClickListener(Activity activity, String url) {
      this.activity = activity;
      this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Positive opens the URL; negative closes the dialog. Neutral does nothing, since neither
      // dialog sets a neutral button. The outdated dialog has only a positive button and is not
      // cancelable.
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          break;
        case DialogInterface.BUTTON_NEGATIVE:
          dialog.dismiss();
          break;
        case DialogInterface.BUTTON_NEUTRAL:
          break;
      }
    }
  }
}
