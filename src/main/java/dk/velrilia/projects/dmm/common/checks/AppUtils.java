package dk.velrilia.projects.dmm.common.checks;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import app.logging.Logger;

/**
 * Static helpers for package info, the soft keyboard, recursive file deletion and bundle
 * comparison.
 */
public class AppUtils {

    /**
     * Returns the versionCode of this app's own package, or -1 when the package manager cannot
     * find it.
     */
    public static int getVersionCode(Application app) {
        try {
            PackageInfo packageInfo = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e, "Utils exception finding versionCode.");
        }

        return -1;
    }

    /**
     * Returns the app's current version name, or "INVALID" if it cannot be found.
     */
    public static String getVersionName(Application app) {
        try {
            PackageInfo packageInfo = app.getPackageManager().
                    getPackageInfo(app.getPackageName(),
                            0
                    );
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e, "Utils exception finding versionName.");
        }

        return "INVALID";
    }

    /**
     * Hides the on screen keyboard after a short delay and clears the view's focus.
     *
     * @param view the view holding the keyboard focus
     */
    public static void hideSoftKeyboard(final View view) {
        if (view != null) {
            // The work runs 200 ms later on the view's message queue, so the view's focus and
            // window may have changed by then.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus();
                }
            }, 200l);
        }
        else {
            Logger.log("Attempted to hideSoftKeyboard with null view.");
        }
    }

    /**
     * Opens the on screen keyboard after a short delay.
     *
     * @param view the view that should receive the keyboard focus
     */
    public static void showSoftKeyboard(final View view) {
        if (view != null) {
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Focus is requested before showSoftInput, which acts on the view passed to
                    // it.
                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                }
            }, 200l);
        }
        else {
            Logger.log("Attempted to showSoftKeyboard with null view.");
        }
    }

    /**
     * Deletes a file, or a directory tree depth first, because a directory can only be deleted
     * once it is empty. Returns true only if every entry and the root were deleted. A null
     * argument counts as success.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                boolean deleteSuccess = true;

                for (int i = 0; i < children.length; i++) {
                    // Every child is attempted even after a failure. Once deleteSuccess turns
                    // false it stays false.
                    if (!deleteRecursive(new File(fileOrDirectory, children[i])) || !deleteSuccess) {
                        deleteSuccess = false;
                    } else {
                        deleteSuccess = true;
                    }
                }

                // The directory itself is still attempted when a child failed.
                return fileOrDirectory.delete() && deleteSuccess;
            }

            return fileOrDirectory.delete();
        }

        return true;
    }


    /**
     * Deletes every entry in the parent of the cache directory, the cache directory included.
     * Results of the individual deletions are ignored.
     */
    public static void clearAppData(Application application) {
        File cacheDirectory = application.getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());

        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {

                deleteRecursive(new File(applicationDirectory, fileName));
            }
        }
    }

    /**
     * Returns true, if both bundles have the same size and for each key in first bundle,
     * values are equal in the other. Recursively checks in nested bundles.
     *
     * @param bundle1 the first bundle
     * @param bundle2 the second bundle
     * @return true, if for each key in first bundle, values are equal in the other.
     * Recursively checks in nested bundles.
     */
    public static boolean bundlesEqual(Bundle bundle1, Bundle bundle2) {
        // both null or same object?
        if (bundle1 == bundle2) {
            return true;
        }
        else if (bundle1 == null && bundle2 != null || bundle1 != null && bundle2 == null) {
            return false;
        }
        else if (bundle1.size() != bundle2.size()) {
            return false;
        }

        // The sizes already match, so finding every key of bundle1 in bundle2 means both hold the
        // same keys.
        for (String key : bundle1.keySet()) {
            Object value1 = bundle1.get(key);
            Object value2 = bundle2.get(key);

            // Nested bundles are compared with this method, because Bundle does not override
            // equals.
            if (value1 instanceof Bundle && value2 instanceof Bundle) {
                boolean bundleEquality = bundlesEqual((Bundle) value1, (Bundle) value2);

                if (!bundleEquality) {
                    return false;
                }
            }
            // a null value only matches a null value stored under the same key
            else if (value1 == null) {
                if (value2 == null && bundle2.containsKey(key)) {
                    continue;
                }
                return false;
            }
            else if (!value1.equals(value2)) {
                return false;
            }
        }

        return true;
    }
}
