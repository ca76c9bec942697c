package dk.velrilia.projects.dmm.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import backend.Account;
import backend.BackendServer;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;

/** What a user does on the screen: find a shown text and tap it (or the row that holds it). */
final class Screen {
    private Screen() {}

    /** Lets the app work, and a few frames pass so that changed views are laid out. */
    static void settle() {
        DmmApp.settle();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Starts the app and lets the catalogue sync that home starts end (a catalogue opened meanwhile shows no tickets). */
    static MainActivity home(DmmApp app) {
        MainActivity activity = app.start();
        for (int i = 0; i < 40 && !app.backend.requestLog().stream().anyMatch(r -> r.contains("/product/app/product?")); i++) settle();
        settle();
        return activity;
    }

    /** Waits (up to 10 s) until the text is shown and returns its view. */
    static View find(Activity activity, String text) {
        return find(activity, activity.getWindow().getDecorView(), text);
    }

    static View find(Activity activity, View root, String text) {
        for (int i = 0; i < 40; i++) {
            View view = find(root, text);
            if (view != null) return view;
            settle();
        }
        throw new AssertionError("\"" + text + "\" is not shown: " + DmmApp.texts(activity));
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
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

    static void tap(Activity activity, View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The texts shown inside a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the view with that id; a view that is disabled or not clickable takes no tap. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view.isEnabled() && view.isClickable()) view.performClick();
        settle();
    }

    /** The account of the app instance that the app registered (the stand-in's earlier instances forgotten first). */
    static Account account(DmmApp app) {
        Collection<BackendServer.AppInstance> instances = app.backend.appInstances();
        if (instances.size() != 1) throw new AssertionError(instances.size() + " app instances");
        return app.backend.account(instances.iterator().next().id);
    }

    /** Forgets the app instances of earlier tests, so that account(app) finds this test's one. */
    static void forgetAppInstances(DmmApp app) {
        for (BackendServer.AppInstance instance : app.backend.appInstances()) app.backend.forgetAppInstance(instance.id);
    }

    /** Time passes (what the app keeps for a few minutes, as the payment means, is fetched again). */
    static void later() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is shown");
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of the dialog shown last (DialogInterface.BUTTON_*). */
    static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }
}
