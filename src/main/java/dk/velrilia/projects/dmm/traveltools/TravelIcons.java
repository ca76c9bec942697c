/*
 * Builds small views for showing the legs of a trip: a tinted icon for each leg type or for a
 * separator, and plain text cells. The two lookup methods map a leg type to a drawable and to a
 * matching accessibility string. createIcon uses both, so a leg's picture and its description stay
 * in step.
 */
package dk.velrilia.projects.dmm.traveltools;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.TripLeg;

public final class TravelIcons {

    static public int getIconRes(TripLeg.LegType type) {
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case M:
                return R.drawable.ic_travel_tools_metro;
            case F:
                return R.drawable.ic_travel_tools_ferry;
            case BUS:
            case TB:
            case EXB:
            case NB:
                // These four types share one bus drawable, though getDescriptionRes gives each its
                // own text.
                return R.drawable.ic_travel_tools_bus;
            case WALK:
                return R.drawable.ic_travel_tools_walk;
        }
        // Any constant not listed above falls back to the train icon.
        return R.drawable.ic_travel_tools_train;
    }

    static public ImageView createIcon(Context context, TripLeg.LegType type, Boolean isSeparator, int padding) {
        ImageView icon = new ImageView(context);
        final Drawable drawable;
        // isSeparator is a boxed Boolean, so null throws NullPointerException on unboxing; when it
        // is true, type is never read and may be null.
        if (isSeparator) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_travel_tools_separator);
            int colorPrimary = ContextCompat.getColor(context, R.color.primaryInverseDark);
            // SRC_ATOP tints the drawable's opaque pixels with the given colour while keeping its
            // shape.
            icon.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
            icon.setContentDescription(context.getResources().getString(R.string.travel_tools_image_description_separator));
        } else {
            drawable = ContextCompat.getDrawable(context, getIconRes(type));
            icon.setColorFilter(context.getResources().getColor(R.color.primaryDark), PorterDuff.Mode.SRC_ATOP);
            icon.setContentDescription(context.getResources().getString(getDescriptionRes(type)));
        }
        icon.setImageDrawable(drawable);
        // Padding is in pixels and equal on all four sides.
        icon.setPadding(padding, padding, padding, padding);
        // These are LinearLayout params, so the centred gravity takes effect only when the icon is
        // added to a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        icon.setLayoutParams(layoutParams);
        return icon;
    }

    static public TextView createTextView(Context context, String value, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        // Uses the same colour as non-separator icons; no layout params are set, so the parent's
        // defaults apply.
        textView.setTextColor(context.getResources().getColor(R.color.primaryDark));
        textView.setText(value);
        return textView;
    }

    static public int getDescriptionRes(TripLeg.LegType type) {
        switch (type) {
            case M:
                return R.string.travel_tools_image_description_metro;
            case F:
                return R.string.travel_tools_image_description_ferry;
            case BUS:
                return R.string.travel_tools_image_description_bus;
            case TB:
                return R.string.travel_tools_image_description_bus_telebus;
            case EXB:
                return R.string.travel_tools_image_description_exb;
            case NB:
                return R.string.travel_tools_image_description_bus_night;
            case WALK:
                return R.string.travel_tools_image_description_walk;
        }
        // Falls back to the train text for any other type, matching the icon fallback in
        // getIconRes.
        return R.string.travel_tools_image_description_train;
    }

}
