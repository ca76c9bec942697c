package dk.velrilia.projects.dmm.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import backend.Account;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;

/** What a user does on the screen: find a shown text and tap it (or the row that holds it). */
final class Screen {
    /**
     * The activity home() started; finish() destroys it, and there is only one at a time.
     */
    private static ActivityController<MainActivity> started;

    private Screen() {}

    /** Lets the app work, and a few frames pass so that changed views are laid out. */
    static void settle() {
        DmmApp.settle();
        // 50 ms of main-looper time, so that posted layout and animation frames run.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Closes the app started by home(), so that nothing of it goes on in the next test. */
    static void finish() {
        DmmApp.settle();
        // The lifecycle is run in order: pause, stop, destroy.
        if (started != null) started.pause().stop().destroy();
        started = null;
    }

    /** Starts the app and lets the catalogue sync that home starts end (a catalogue opened meanwhile shows no tickets). */
    static MainActivity home(DmmApp app) {
        int from = app.backend.requestLog().size();
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // Waits up to 40 settles for the product request, then settles once more so its answer is
        // handled.
        for (int i = 0; i < 40 && !requestsSince(app, from).stream().anyMatch(r -> r.contains("/product/app/product?")); i++) settle();
        settle();
        return activity;
    }

    /** From home, opens the checkout of a ticket of the catalogue (adult tab): Buy tickets, its section, the ticket. */
    static void checkout(MainActivity activity, String section, String ticket) {
        tap(activity, dk.velrilia.projects.dmm.R.id.all_tickets);
        tap(activity, section);
        tap(activity, ticket);
        find(activity, "Terms and conditions");
    }

    /** Waits (up to 10 s) until the text is shown and returns its view. */
    static View find(Activity activity, String text) {
        return find(activity, activity.getWindow().getDecorView(), text);
    }

    static View find(Activity activity, View root, String text) {
        // Tries 40 times, settling between tries, before failing with every text on screen.
        for (int i = 0; i < 40; i++) {
            View view = find(root, text);
            if (view != null) return view;
            settle();
        }
        throw new AssertionError("\"" + text + "\" is not shown: " + DmmApp.texts(activity));
    }

    static View find(View view, String text) {
        // A view that is not visible never matches, and neither does anything inside it.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Non-breaking spaces count as plain spaces.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().replace('\u00a0', ' '))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void tap(Activity activity, String text) {
        tap(activity, find(activity, text));
    }

    /**
     * The tap goes to the nearest clickable ancestor, so a text inside a row taps the row.
     */
    static void tap(Activity activity, View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The texts shown inside a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the view with that id; a view that is disabled or not clickable takes no tap. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A tap on a disabled view is dropped silently, so a test can tap at a quantity bound and
        // check that nothing changed.
        if (view.isEnabled() && view.isClickable()) view.performClick();
        settle();
    }

    static List<String> requestsSince(DmmApp app, int index) {
        List<String> log = app.backend.requestLog();
        // A copy, because a subList view of the log fails once the backend appends to it.
        return new ArrayList<>(log.subList(index, log.size()));
    }

    /** The account of the app instance that the app registered (its credential in the app's preferences). */
    static Account account(DmmApp app) {
        String id = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("credentialAppInstanceId", null);
        if (id == null) throw new AssertionError("the app has not registered");
        return app.backend.account(id);
    }

    /** Time passes (what the app keeps for a few minutes, as the payment means, is fetched again). */
    static void later() {
        // Six minutes, enough for the payment means kept for a few minutes to be fetched again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
    }

    static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is shown");
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The messages of all dialogs shown so far, oldest first. */
    static List<String> dialogMessages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Dialogs without a message view are skipped.
            if (message != null) messages.add(message.getText().toString());
        }
        return messages;
    }

    /** Taps a button of the dialog shown last (DialogInterface.BUTTON_*). */
    static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }
}
