/*
 * Watches a stream of response codes, and when the code 200403 arrives, returns the main router to
 * its root screen and shows a blocked-user message dialog. The subscription starts in the
 * constructor, delivers on the main thread and ends when the activity reaches DESTROY, at which
 * point the dialog is dismissed.
 */
package dk.velrilia.projects.dmm.home;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.di.Routers;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class BlockedUserPresenter {
  private final Subscription subscription;
  private final AlertDialog dialog;

  public BlockedUserPresenter(final com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent> lifecycle,
      Observable<Integer> responseCodes, Activity activity, final Routers routers) {
    dialog = new AlertDialog.Builder(activity)
        .setMessage(R.string.is_user_blocked_dialog_message_text)
        .create();
    subscription = responseCodes
        .filter(new Func1<Integer, Boolean>() {
          @Override public Boolean call(Integer integer) {
            return integer == 200403;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycle.<Integer>bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
        .doOnUnsubscribe(new Action0() {
          @Override public void call() {
            dialog.dismiss();
          }
        })
        .subscribe(new CommandSubscriber<Integer>() {
          @Override public void onNext(Integer integer) {
            // While the dialog is already showing, further matching codes are ignored, so the
            // router is popped and the dialog shown only once per display.
            if (!dialog.isShowing()) {
              routers.getMainRouter().popToRoot();
              dialog.show();
            }
          }
        });
  }
}
