package dk.velrilia.projects.dmm;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does on the screen: taps the view that shows a text, reads what a dialog shows. */
final class Taps {
    private Taps() {}

    /** Taps the shown view with this text (or its nearest clickable parent) and lets the app settle. */
    static void tap(Activity activity, String text) {
        View view = DmmApp.find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + DmmApp.texts(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        DmmApp.settle();
    }

    /** Lets the app settle until the condition holds (at most 15 s). */
    static void await(BooleanSupplier condition) {
        // The 15 s are wall-clock time, not the looper's clock; settles between checks.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            DmmApp.settle();
        }
    }

    /** The newest dialog that is showing with this text, or null. */
    static Dialog dialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // From the end, so the newest match wins; dismissed dialogs stay in this list, hence the
        // isShowing check.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && texts(dialogs.get(i)).contains(text)) return dialogs.get(i);
        }
        return null;
    }

    /** Taps the view with this text in the showing dialog that shows it. */
    static void tap(String dialogText, String text) {
        Dialog dialog = dialog(dialogText);
        if (dialog == null) throw new AssertionError("no dialog shows \"" + dialogText + "\"");
        View view = DmmApp.find(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in dialog: " + texts(dialog));
        view.performClick();
        DmmApp.settle();
    }

    /** The app-instance id that the app keeps (null when it holds no credential). */
    static String appInstanceId() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("credentialAppInstanceId", null);
    }

    /** The texts a dialog shows, in layout order. */
    static List<String> texts(Dialog dialog) {
        return DmmApp.texts(dialog.getWindow().getDecorView());
    }
}
