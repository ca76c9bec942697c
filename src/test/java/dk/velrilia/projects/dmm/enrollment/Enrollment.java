package dk.velrilia.projects.dmm.enrollment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.home.presentation.ProductAdapter;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What a user does on the way into enrollment and in it. */
final class Enrollment {
    private Enrollment() {}

    /** The enrollment dialog ("Register your phone number") on screen, or null. */
    static AlertDialog enrollmentDialog() {
        // Matched by title; the shown list keeps dismissed dialogs, hence isShowing. The first
        // match wins, not the newest.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView title = shown.findViewById(R.id.alertTitle);
            if (shown.isShowing() && title != null && "Register your phone number".equals(title.getText().toString())) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    /** From Home, not signed in: closes the start prompt, taps the product in the middle, and taps Register. */
    static void openFromHome(Activity activity) {
        // Cancels the prompt shown at start; the call fails with a NullPointerException if it is
        // not up.
        enrollmentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DmmApp.settle();
        assertNull(enrollmentDialog());
        final RecyclerView products = activity.findViewById(R.id.product_selector);
        // The product list fills from the backend, so it may still be empty here.
        until(new Callable<Boolean>() {
            @Override public Boolean call() {
                return products.getAdapter().getItemCount() > 0;
            }
        });
        // Taps the preselected product; not signed in, that brings the enrollment dialog back, and
        // its positive button is Register.
        int selected = ((ProductAdapter) products.getAdapter()).getSelectedPosition();
        products.findViewHolderForAdapterPosition(selected).itemView.performClick();
        enrollmentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DmmApp.settle();
    }

    /** Types the number (national part) with the terms ticked and taps Next. */
    static void submitNumber(Activity activity, String number) {
        type(activity, R.id.msisdn, number);
        activity.findViewById(R.id.accept_terms_checkbox).performClick();
        activity.findViewById(R.id.next_button).performClick();
        DmmApp.settle();
    }

    /** Opens the country overlay from the phone screen, scrolls to the country and taps it. */
    static void chooseCountry(Activity activity, String name) {
        activity.findViewById(R.id.country_code).performClick();
        DmmApp.settle();
        pickCountry(activity, name);
    }

    /** In the open country overlay: scrolls to the country and taps it. */
    static void pickCountry(Activity activity, String name) {
        RecyclerView countries = activity.findViewById(R.id.country_code_list);
        int position = 0;
        while (!name.equals(countryAt(countries, position))) position++;
        // Scrolled first, since findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        countries.scrollToPosition(position);
        DmmApp.settle();
        countries.findViewHolderForAdapterPosition(position).itemView.performClick();
        DmmApp.settle();
    }

    /** The country name in the row at the position, as the list shows it. */
    static String countryAt(RecyclerView list, int position) {
        // A detached holder of view type 0 is bound, so any position can be read without its row
        // on screen.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.list_country_name)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Settles until the condition holds (background requests may take a while on a cold start). */
    static void until(Callable<Boolean> condition) {
        try {
            // Up to 40 settle rounds, then the condition must hold; an exception from it becomes
            // an assertion failure.
            for (int i = 0; i < 40 && !condition.call(); i++) DmmApp.settle();
            assertTrue(condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
