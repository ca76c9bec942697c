/*
 * Constructing this class shows a warning dialog, unless the neverShowKippekortWarning preference
 * is already true. The dialog holds a don't-show-again checkbox. Either button writes the checkbox
 * state into that preference, and the positive button also opens
 * R.string.klippekort_deprecated_url with an ACTION_VIEW intent. The object keeps no fields; all
 * state lives in the dialog, its listeners and the preference.
 */
package dk.velrilia.projects.dmm.overlay.version;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.prefs.Preferences;

public class PrepaidZoneWarningDialog {

  public PrepaidZoneWarningDialog(final Preferences preferences, final Activity activity) {
    // Skip the dialog when the user chose not to see it again
    if (preferences.neverShowKippekortWarning().get()) {
      return;
    }

    // The themed wrapper makes the custom view inflate with AppCompat light styling, whatever the
    // activity's theme is.
    Context context = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light);
    View dialogView = LayoutInflater.from(context)
        .inflate(R.layout.prepaid_zone_warning_dialog, null);
    // The final local is captured by both button listeners, which read its state when they are
    // clicked.
    final CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.dont_show_again_checkbox);

    new AlertDialog.Builder(activity)
        .setView(dialogView)
        .setTitle(R.string.klippekort_deprecated_dialog_title)
        .setMessage(R.string.klippekort_deprecated_dialog_description)
        .setPositiveButton(R.string.klippekort_deprecated_dialog_more, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // The preference is written only on a button press. Closing the dialog with back or an
            // outside touch leaves it unchanged. An unchecked box stores false, so the warning
            // appears again next time.
            preferences.neverShowKippekortWarning().set(checkBox.isChecked());

            String url = activity.getString(R.string.klippekort_deprecated_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
          }
        })
        .setNegativeButton(R.string.klippekort_deprecated_dialog_dismiss, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            preferences.neverShowKippekortWarning().set(checkBox.isChecked());
          }
        })
        .create()
        .show();
  }
}
