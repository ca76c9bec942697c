package dk.velrilia.projects.dmm.home;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.velrilia.common.domain.command.CommandSubscriber;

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

  public BlockedUserPresenter(final com.d.a.a_2<com.d.a.a.a_2> lifecycle,
      Observable<Integer> responseCodes, Activity activity, final Routers routers) {
    dialog = new AlertDialog.Builder(activity)
        .b(R.string.is_user_blocked_dialog_message_text)
        .b();
    subscription = responseCodes
        .e(new Func1<Integer, Boolean>() {
          @Override public Boolean call(Integer integer) {
            return integer == 200403;
          }
        })
        .a(AndroidSchedulers.mainThread())
        .a(lifecycle.<Integer>a(com.d.a.a.a_2.DESTROY))
        .d(new Action0() {
          @Override public void call() {
            dialog.dismiss();
          }
        })
        .b(new CommandSubscriber<Integer>() {
          @Override public void onNext(Integer integer) {
            if (!dialog.isShowing()) {
              routers.getMainRouter().m();
              dialog.show();
            }
          }
        });
  }
}
