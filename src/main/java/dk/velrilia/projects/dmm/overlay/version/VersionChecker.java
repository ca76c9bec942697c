package dk.velrilia.projects.dmm.overlay.version;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.velrilia.common.rx.subscriber.CommandSubscriber;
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
  private final AlertDialog outdatedDialog;
  private final AlertDialog deprecatedDialog;

  private VersionInfo cachedVersion;

  /**
   * @param onDestroyEvents
   *     Lifecycle events; the version is checked on every resume
   * @param activity
   *     Some activity, needs to be valid and non-null for the full lifecycle
   */
  public VersionChecker(com.d.a.a_2<com.d.a.a.a_2> onDestroyEvents,
      final Activity activity, AppVersion appVersion,
      final SchedulerProvider schedulers) {
    this.appVersion = appVersion;

    String deprecatedUrl = activity.getResources().getString(R.string.appversion_deprecated_dialog_url);
    DialogClickListener deprecatedClickListener = new DialogClickListener(activity, deprecatedUrl);
    String outdatedUrl = activity.getResources().getString(R.string.appversion_outdated_dialog_url);
    DialogClickListener outdatedClickListener = new DialogClickListener(activity, outdatedUrl);

    outdatedDialog = new AlertDialog.Builder(activity)
        .a(false)
        .a(R.string.appversion_outdated_dialog_message_title)
        .b(R.string.appversion_outdated_dialog_message_text)
        .a(R.string.appversion_outdated_dialog_upgrade_button_text, outdatedClickListener)
        .b();

    deprecatedDialog = new AlertDialog.Builder(activity)
        .a(false)
        .a(R.string.appversion_deprecated_dialog_message_title)
        .b(R.string.appversion_deprecated_dialog_message_text)
        .a(R.string.appversion_deprecated_dialog_upgrade_button_text,
            deprecatedClickListener)
        .b(R.string.klippekort_deprecated_dialog_dismiss, deprecatedClickListener)
        .b();

    checkOnResume(onDestroyEvents, schedulers)
        .b(versionObserver);
  }

  CommandSubscriber<VersionInfo> versionObserver = new CommandSubscriber<VersionInfo>() {
    @Override public void onNext(VersionInfo versionInfo) {
      Timber.a("VersionInfo: %s", versionInfo);
      switch (versionInfo.versionStatus()) {
        case OUTDATED:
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
      Timber.a(e, "Error");
    }
  };

  private Observable<VersionInfo> fetchVersion() {
    return Observable.a(new Callable<VersionInfo>() {
      @Override public VersionInfo call() throws Exception {
        return appVersion.checkVersionSync();
      }
    }).b(new Action1<VersionInfo>() {
      @Override
      public void call(VersionInfo versionInfo) {
        cachedVersion = versionInfo;
      }
    });
  }

  private Observable<VersionInfo> checkOnResume(com.d.a.a_2<com.d.a.a.a_2> onDestroyEvents, final SchedulerProvider schedulers) {
    return onDestroyEvents.h_()
        .e(new Func1<com.d.a.a.a_2, Boolean>() {
          @Override
          public Boolean call(com.d.a.a.a_2 event) {
            return event == com.d.a.a.a_2.RESUME;
          }
        })
        .f(new Func1<com.d.a.a.a_2, Observable<VersionInfo>>() {
          @Override
          public Observable<VersionInfo> call(com.d.a.a.a_2 event) {
            return Observable.b(
                cachedOrEmpty(),
                fetchVersion()
            ).b(1) // will only emit the first item
                .b(schedulers.backgroundScheduler())
                .a(schedulers.mainScheduler());
          }
        });
  }

  private Observable<VersionInfo> cachedOrEmpty() {
    return cachedVersion == null ? Observable.d() : Observable.a(cachedVersion);
  }

  private class DialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String url;

    public DialogClickListener(Activity activity, String url) {
      this.activity = activity;
      this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
