package dk.velrilia.projects.dmm.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.Account;
import backend.BackendServer;
import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** What a user does in these tests: taps what the screen shows, types, answers dialogs, pulls to refresh. */
public final class User {
    private User() {}

    /** Taps the shown view with this text (or its nearest clickable parent) and lets the app settle. */
    public static void tap(Activity activity, String text) {
        View view = DmmApp.find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + DmmApp.texts(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Fails unless the screen shows this text. */
    public static void sees(Activity activity, String text) {
        if (!DmmApp.texts(activity).contains(text)) throw new AssertionError("no \"" + text + "\" on screen: " + DmmApp.texts(activity));
    }

    /** Taps the view with this id and lets the app settle. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Types text into the field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        settle();
    }

    /** Types text into the field of the showing dialog. */
    public static void type(Dialog dialog, String text) {
        // Uses the first EditText found depth-first. If the dialog has none, this throws a
        // NullPointerException.
        field(dialog.getWindow().getDecorView()).setText(text);
    }

    /** Opens the navigation drawer and taps one of its items. */
    public static void openFromDrawer(MainActivity activity, String item) {
        // Passing false skips the drawer animation.
        activity.getDrawerLayout().openDrawer(Gravity.START, false);
        settle();
        tap(activity, item);
        activity.getDrawerLayout().closeDrawer(Gravity.START, false);
        settle();
    }

    /** The newest dialog that is showing. */
    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, and answer() then throws. A dialog that is not a
        // support AlertDialog fails the cast.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the showing dialog. */
    public static void answer(int button) {
        dialog().getButton(button).performClick();
        settle();
    }

    /** The texts a dialog shows. */
    public static List<String> texts(Dialog dialog) {
        return DmmApp.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Pulls the list down with a finger until the spinner shows. The spinner's animation, which calls the refresh
     * listener when it ends, runs only on a drawn screen, so its end is played here.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Down at y = 10, moves every 30 px up to 810 (27 moves, 800 px), then up. Timestamps grow
        // with y so the gesture reads as a drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 810; y += 30) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 810, 0));
        if (!layout.isRefreshing()) throw new AssertionError("the pull did not start a refresh");
        // Reads the support library's private listener and calls it directly, because the
        // animation that would call it never ends in these tests.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
    }

    /** The backend account of the app instance that the app registered. */
    public static Account account(BackendServer backend) {
        return backend.account(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("credentialAppInstanceId", null));
    }

    /** Time passes: the app's 5-minute cache of payment methods runs out. */
    public static void later() {
        // Five minutes of virtual time, exactly the length of the cache.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        settle();
    }

    /** Lets the app settle and its animations end. */
    public static void settle() {
        // Settle the app, then run the main looper for one second of virtual time so animations
        // and delayed posts finish. Settle again for the work those start.
        DmmApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DmmApp.settle();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The loop condition also stops the search at views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

}
