package dk.velrilia.projects.dmm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would: the backend stand-in is started and the app pointed at it through its one setting
 * (before Robolectric creates MainApp, so use it as a {@code @ClassRule}); then MainActivity is started under MainApp.
 */
public class DmmApp extends ExternalResource {
    /**
     * Started once per test class and shared by all its tests, so state set on it carries over
     * between tests.
     */
    public BackendServer backend;

    @Override protected void before() {
        backend = BackendServer.start();
        // The app reads its backend address from this property.
        System.setProperty("dmm.backend", backend.baseUrl());
    }

    @Override protected void after() {
        System.clearProperty("dmm.backend");
        backend.stop();
    }

    /** A user who signed in earlier: what enrollment leaves in the app's preferences. */
    public void signedIn(String msisdn) {
        // Call before start() so the activity reads the user as signed in.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("signedIn", true).putString("msisdn", msisdn).apply();
    }

    public MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume; settle() then lets the work
        // begun on resume finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    /** Lets the main thread and the background work (requests to the stand-in) run until they are done. */
    public static void settle() {
        // 25 rounds of 20 ms give background threads about half a second. The main looper is idled
        // between rounds so the callbacks they post run. Work that takes longer is not waited for.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs what the last round's background work posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a shown view holds, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The shown view with this text, or null. */
    public static View find(View view, String text) {
        return find(view, text, true);
    }

    /** The view with this text, or null; shownOnly false finds it among hidden views too (a closed drawer's rows). */
    public static View find(View view, String text, boolean shownOnly) {
        // A hidden view hides its whole subtree, even children marked visible.
        if (shownOnly && view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shownOnly);
                // Depth first, so the first match in layout order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // As in find(), hidden subtrees are skipped, and so are empty texts.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
