/*
 * Drives the ticket details screen. The controller inflates the layout, takes the presenter's
 * updates through the TicketDetailsView setters and passes the product-specific part of the screen
 * to an inner section holder. The holder is created when the view is inflated, is returned by
 * getCallback and is unbound when the view is unbound. Its onTicketReady chooses a layout by
 * product type and fills the start zones and passengers through two helpers. The ticket id travels
 * in the controller's argument bundle, and the presenter is injected once a context is available.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketPassenger;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TicketDetailsController extends BaseToolbarController implements TicketDetailsView {
    /**
     * Set by TicketDetailsMembersInjector when onContextAvailable runs injection; null before
     * that.
     */
    TicketDetailsPresenter presenter;

    /**
     * Size in sp for start-zone text with one or two zones and for the single count of
     * quantity-based products.
     */
    private final int defaultTextSize = 50;
    /**
     * Created in onViewInflated and unbound in onViewUnbound; null until the first inflation.
     */
    private TicketDetailsCallback section;

    /**
     * These fields are assigned and nulled by TicketDetailsController$$ViewBinder, so they hold
     * views only while that binding is active.
     */
    @BindView(android.R.id.content) RelativeLayout ticketRoot;
    @BindView(android.R.id.empty) TextView emptyTextView;
    @BindView (R.id.progress_bar) ProgressBar progressBar;

    @BindView(R.id.time_header) TextView timeHeaderTextView;
    @BindView(R.id.time_countdown) TextView timeCountdownTextView;
    @BindView(R.id.time_stamp_group) LinearLayout timeStampGroup;
    @BindView(R.id.time_stamp) TextView timeStampTextView;

    @BindView(R.id.details_root) LinearLayout detailsRoot;

    @BindView(R.id.plus_code) TextView plusCodeTextView;
    @BindView(R.id.code) TextView codeTextView;

    @BindView(R.id.msisdn) TextView msisdnTextView;
    @BindView(R.id.price) TextView priceTextView;
    @BindView(R.id.disclaimer) TextView disclaimerTextView;
    @BindView(R.id.logo) ImageView logoImageView;

    public TicketDetailsController(long ticketId) {
        // The id is stored in the argument bundle so the Bundle constructor can rebuild the
        // controller from it. getCurrentTime reads it back under the same key, so the two key
        // strings must match.
        this(new BundleBuilder(new Bundle()).putLong("TicketDetailsController.ticketId", ticketId).getBundle());
    }

    public TicketDetailsController(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_ticket_details, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Each new view gets a fresh holder, so the holder's fields never point into an earlier
        // view tree.
        section = new TicketDetailsSectionViewHolder(view);
    }

    @Override
    protected void onViewUnbound(View view) {
        if (section != null) {
            // Unbinds the holder's fields before the base class tears the view down. The holder's
            // binding throws if it is unbound twice, so this must run once per inflation.
            section.onBack();
        }
        super.onViewUnbound(view);
    }

    @Override
    public void onContextAvailable(Context context) {
        // Fills presenter and the toolbar through the members injector; getTicketDetailsPresenter
        // returns null until this has run.
        InjectorLookup.inject(this);
    }

    @Override
    public long getCurrentTime() {
        // Returns the ticket id stored by the long constructor, or 0 if the bundle has no such
        // key.
        return getArgs().getLong("TicketDetailsController.ticketId");
    }

    @Override
    public TicketDetailsCallback getCallback() {
        // Gives the presenter the section holder, which is null before the first inflation.
        return section;
    }

    @Override
    public WeakViewHolder getPresenter() {
        // Returns the injected presenter through its WeakViewHolder type.
        return getTicketDetailsPresenter();
    }

    public TicketDetailsPresenter getTicketDetailsPresenter() {
        return presenter;
    }

    @Override
    public void onResult(boolean inProgress) {
        // true shows the spinner, false removes it from layout with GONE rather than hiding it
        // with INVISIBLE.
        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setContentVisibility(int visibility) {
        ticketRoot.setVisibility(visibility);
    }

    @Override
    public void setCountDown(CharSequence countDown) {
        timeCountdownTextView.setText(countDown);
    }

    @Override
    public void setPurchaseDate(CharSequence purchaseDate) {
        timeStampTextView.setText(purchaseDate);
    }

    @Override
    public int getColor(int resId) {
        // Resolves a color resource through the current view's context, so it only works while the
        // view exists. The result is an ARGB color value, not a resource id.
        return ContextCompat.getColor(getView().getContext(), resId);
    }

    @Override
    public void setTicketCode(CharSequence ticketCode) {
        codeTextView.setText(ticketCode);
    }

    @Override
    public void setDisclaimer(CharSequence disclaimer) {
        disclaimerTextView.setText(disclaimer);
    }

    @Override
    public void setMsisdn(CharSequence msisdn) {
        msisdnTextView.setText(msisdn);
    }

    @Override
    public void setPrice(CharSequence price) {
        priceTextView.setText(price);
    }

    @Override
    public void setTimeHeader(@StringRes int headerText) {
        // Takes a string resource id, which the TextView resolves on its own.
        timeHeaderTextView.setText(headerText);
    }

    @Override
    public void setValidationCode(CharSequence validationCode) {
        plusCodeTextView.setText(validationCode);
    }

    /**
     * Dagger subcomponent that injects this controller; its Builder is the AndroidInjector builder
     * for this type.
     */
    public interface ControllerSubcomponent extends dagger.android.AndroidInjector<TicketDetailsController> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<TicketDetailsController> {
        }
    }

    /**
     * Inner rather than static, so it can call the controller's visibility setters and reach
     * plusCodeTextView. Its fields are set by the generated section ViewBinder during
     * construction.
     */
    public class TicketDetailsSectionViewHolder implements TicketDetailsCallback {
        @BindView(R.id.zone_section) LinearLayout zoneSection;
        @BindView(R.id.start_zone_header) TextView startZoneHeaderTextView;
        @BindView(R.id.start_zone_text) TextView startZoneTextView;
        @BindView(R.id.details_left_separation_line) View leftSeparationLine;

        @BindView(R.id.passenger_section) LinearLayout passengerSection;
        @BindView(R.id.passenger_header) TextView passengerHeaderTextView;
        @BindView(R.id.passenger_count_text) TextView passengerCountTextView;

        @BindView(R.id.type_section) LinearLayout typeSection;
        @BindView(R.id.type_header) TextView typeHeaderTextView;
        @BindView(R.id.type_section_variable) LinearLayout typeSectionVariable;
        @BindView(R.id.type_count_text) TextView typeCountTextView;
        @BindView(R.id.type_text) TextView typeTextView;
        @BindView(R.id.type_image) AppCompatImageView typeImage;
        @BindView(R.id.image_text_layout) LinearLayout imageTextLayout;
        @BindView(R.id.image_text_1) TextView imageText1;
        @BindView(R.id.image_text_2) TextView imageText2;

        @BindView(R.id.type_section_multi_line) LinearLayout typeSectionMultiLine;
        @BindView(R.id.type_text_1) TextView typeTextView1;
        @BindView(R.id.type_text_2) TextView typeTextView2;

        @BindView(R.id.type_footer_text) TextView typeFooterTextView;

        private Unbinder unbinder;

        public TicketDetailsSectionViewHolder(View view) {
            // Keeps the Unbinder so that onBack can clear exactly these fields later.
            unbinder = ButterKnife.bind(this, view);
        }

        @Override
        public void onBack() {
            // Throws if the fields were already cleared, so this must not run twice for one
            // holder.
            unbinder.unbind();
        }

        @Override
        public void onTicketReady(Ticket ticket) {
            // The ticket has arrived, so the spinner is removed and the content shown before the
            // sections are filled.
            setProgressVisibility(View.GONE);
            setContentVisibility(View.VISIBLE);

            final Context context = zoneSection.getContext();
            final Resources resources = zoneSection.getResources();

            //Setup proper typeface at runtime.
            Typeface robotoRegular = Typeface.createFromAsset(zoneSection.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            // The font is read from assets on every call, and fonts/Roboto-Regular.ttf must exist
            // there or creating the typeface fails.
            plusCodeTextView.setTypeface(robotoRegular);

            final HashMap<String, String> attributes = ticket.attributes();
            // Product values not handled below end in the last else branch, which only logs.
            final ProductType productType = ProductType.fromValue(ticket.productType());

            // Zone and bicycle tickets share the start-zone and passenger sections; the other
            // types fill them in their own branches or not at all.
            if (productType == ProductType.ZONE || productType == ProductType.BICYCLE) {
                populateStartZone(attributes);
                populatePassengers(ticket, productType, resources);
            }

            if (productType == ProductType.ZONE) {
                String zoneCountString = attributes.get("ZONE_COUNT");
                // A missing or non-numeric ZONE_COUNT makes parseInt throw NumberFormatException,
                // and the rest of the screen is not filled.
                final int zones = Integer.parseInt(zoneCountString);

                ((LinearLayout.LayoutParams)typeSection.getLayoutParams()).weight = 1;

                zoneSection.setVisibility(View.VISIBLE);
                leftSeparationLine.setVisibility(View.VISIBLE);
                typeFooterTextView.setVisibility(View.GONE);
                typeImage.setVisibility(View.GONE);
                typeTextView.setVisibility(View.GONE);
                typeCountTextView.setVisibility(View.GONE);
                imageTextLayout.setVisibility(View.VISIBLE);

                //Pick the tint color matching the zone count.
                int colorResId = R.color.zone_eight;
                //noinspection SwitchIntDef
                switch (zones) {
                    // The color starts as zone_eight, which serves 8 zones and any count outside 1
                    // to 8; counts outside that range also log a warning. For example, "3" gives
                    // zone_three, "1" gives zone_extension and "9" logs a warning and keeps
                    // zone_eight.
                    case 1:
                        colorResId = R.color.zone_extension;
                        break;
                    case 2:
                        colorResId = R.color.zone_two;
                        break;
                    case 3:
                        colorResId = R.color.zone_three;
                        break;
                    case 4:
                        colorResId = R.color.zone_four;
                        break;
                    case 5:
                        colorResId = R.color.zone_five;
                        break;
                    case 6:
                        colorResId = R.color.zone_six;
                        break;
                    case 7:
                        colorResId = R.color.zone_seven;
                        break;
                    case 8:
                        break;
                    default:
                        timber.log.Timber.w("Unknown zoneCountString=%s", zoneCountString);
                        break;
                }

                //Set the icon/drawable.
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.shape_ticket_icon_circle));

                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, colorResId));

                imageTextLayout.setVisibility(View.VISIBLE);
                imageTextLayout.setBackground(drawable);
                // One zone is shown as an extension: "1" becomes "+1" with the singular label, and
                // any other count is shown as it is with the plural label.
                if (zones == 1) {
                    String extensionZoneString = "+" + zoneCountString;
                    imageText2.setText(R.string.ticket_list_zone_image_text_one);
                    imageText1.setText(extensionZoneString);
                } else {
                    imageText2.setText(R.string.ticket_list_zone_image_text_other);
                    imageText1.setText(zoneCountString);
                }
            } else if (productType == ProductType.BICYCLE) {
                ((LinearLayout.LayoutParams)typeSection.getLayoutParams()).weight = 1;

                // Bicycle tickets keep the zone section and separator beside a type section of
                // weight 1, showing an icon and a footer instead of count text.
                zoneSection.setVisibility(View.VISIBLE);
                leftSeparationLine.setVisibility(View.VISIBLE);
                typeFooterTextView.setVisibility(View.VISIBLE);
                typeTextView.setVisibility(View.GONE);
                typeCountTextView.setVisibility(View.GONE);

                typeFooterTextView.setText(resources.getText(R.string.ticket_details_bike_image_footer));
                // The footer and the icon below both use purple, so the two match.
                typeFooterTextView.setTextColor(ContextCompat.getColor(context, R.color.purple));

                typeImage.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.drawable.ic_bike);
                typeImage.setColorFilter(ContextCompat.getColor(context, R.color.purple));
            } else if (productType == ProductType.CITY_PASS) {
                // City passes have no start zone and fill only the passenger section.
                populatePassengers(ticket, productType, resources);

                // Hiding the zone section and separator and giving the type section weight 2 lets
                // it fill the width they leave.
                typeImage.setVisibility(View.GONE);
                zoneSection.setVisibility(View.GONE);
                leftSeparationLine.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)typeSection.getLayoutParams()).weight = 2;
                typeCountTextView.setVisibility(View.VISIBLE);
                typeTextView.setVisibility(View.VISIBLE);
                typeFooterTextView.setVisibility(View.VISIBLE);

                long durationSeconds = ticket.validityDuration();
                // toHours truncates: 86400 s gives 24, 5400 s gives 1 and 259200 s gives 72.
                long hours = TimeUnit.SECONDS.toHours(durationSeconds);
                typeCountTextView.setText(String.valueOf(hours));
                typeTextView.setText(resources.getText(R.string.ticket_details_type_text_city_pass));
                typeFooterTextView.setText(resources.getText(R.string.ticket_details_type_footer_text_city_pass));

                //Supply different colors in case of a 24-hour-cityPass
                int color;
                // Only exactly 24 hours gets yellow; every other value, including 0, gets orange,
                // and the same color is applied to all three texts.
                if (hours == 24) {
                    color = ContextCompat.getColor(context, R.color.yellow);
                } else {
                    color = ContextCompat.getColor(context, R.color.orange);
                }
                typeCountTextView.setTextColor(color);
                typeTextView.setTextColor(color);
                typeFooterTextView.setTextColor(color);
            } else if (productType == ProductType.DSB_SUPPLEMENT) {
                // DSB supplements fill the start zone and a single quantity and leave the zone
                // section's visibility as it already was.
                populateStartZone(attributes);
                populatePassengers(ticket, productType, resources);

                // Swaps the single-line type block for the two-row block, with both rows in red.
                typeSectionVariable.setVisibility(View.GONE);
                typeSectionMultiLine.setVisibility(View.VISIBLE);
                typeFooterTextView.setVisibility(View.GONE);

                typeTextView1.setText(resources.getString(R.string.ticket_details_type_dsb_first_class_row_1));
                typeTextView2.setText(resources.getString(R.string.ticket_details_type_dsb_first_class_row_2));

                //Supply different colors in case of a DSB_SUPPLEMENT
                int color = ContextCompat.getColor(context, R.color.red);
                typeTextView1.setTextColor(color);
                typeTextView2.setTextColor(color);
            } else if (productType == ProductType.PERIOD) {
                long durationSeconds = ticket.validityDuration();
                long hours = TimeUnit.SECONDS.toHours(durationSeconds);

                int color;
                // Both branches choose green. A 24-hour period shows the city-large text, and any
                // other length shows the clock icon in its place.
                if (hours == 24) {
                    typeTextView.setVisibility(View.VISIBLE);
                    typeTextView.setText(resources.getText(R.string.ticket_details_type_text_city_large));
                    color = ContextCompat.getColor(context, R.color.green);
                }
                else {
                    typeTextView.setVisibility(View.GONE);
                    typeImage.setVisibility(View.VISIBLE);
                    typeImage.setImageResource(R.drawable.ic_clock);
                    color = ContextCompat.getColor(context, R.color.green);
                }
                // Period tickets take the passenger path with per-passenger counts and labels.
                populatePassengers(ticket, productType, resources);

                // As with city passes, the zone section and separator are hidden, and the type
                // section takes the freed width with weight 2.
                zoneSection.setVisibility(View.GONE);
                leftSeparationLine.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)typeSection.getLayoutParams()).weight = 2;
                typeCountTextView.setVisibility(View.VISIBLE);
                typeFooterTextView.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams)typeImage.getLayoutParams()).weight = 0.5f;


                // The hour count is shown for every period, and the footer uses the 24-hour-pass
                // string whatever the count is.
                typeCountTextView.setText(String.valueOf(hours));
                typeFooterTextView.setText(resources.getText(R.string.ticket_details_type_footer_text_24_hour_pass));

                typeCountTextView.setTextColor(color);
                typeFooterTextView.setTextColor(color);
                typeTextView.setTextColor(color);
                // Tints the icon with the same color as the texts, whether or not the icon is
                // visible.
                typeImage.setColorFilter(color);
            } else {
                // Any other product type leaves every section as the layout defined it, and only
                // logs.
                timber.log.Timber.w("Unknown productType - cannot populate view.");
            }
        }

        /**
         * Reads START_ZONE, splits it at slashes and shows one zone per line, with smaller text as
         * the count grows. A null or empty value, or one that splits into nothing, only logs a
         * warning and leaves the text view unchanged.
         */
        private void populateStartZone(HashMap<String, String> attributes) {
            String startZones = attributes.get("START_ZONE");
            String errorMessage;

            //If startZones is empty, log it.
            if (TextUtils.isEmpty(startZones)) {
                errorMessage = "Missing startZone for zone ticket!";
            } else {
                // The pattern splits at one or more slashes together with the whitespace around
                // them, so "1 / 2//3" gives [1, 2, 3]; a value made only of slashes, such as "/",
                // gives an empty list.
                List<String> zones = Arrays.asList(startZones.split("\\s*(/\\s*)+"));

                //If no startZone is present, log it.
                if (!zones.isEmpty()) {
                    startZoneTextView.setText(DisplayFormatter.joinWithSeparator(zones, "\n"));
                    int zoneCount = zones.size();
                    int textSize = defaultTextSize;
                    // One or two zones keep 50 sp, three zones use 38 sp, and four or more use 25
                    // sp.
                    if (zoneCount == 3) {
                        textSize = 38;
                    } else if (zoneCount > 3) {
                        textSize = 25;
                    }
                    //Put a custom textSize, if needed.
                    startZoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    // Returning here skips the warning below, which only the two failure paths
                    // reach.
                    return;
                } else {
                    errorMessage = "Missing startZones for zone ticket!";
                }
            }
            timber.log.Timber.w(errorMessage);
        }

        /**
         * Fills the passenger section. Bicycle and DSB supplement tickets show one quantity; every
         * other type shows a count and a label for each passenger, one per line.
         */
        private void populatePassengers(Ticket ticket, ProductType productType, Resources resources) {
            List<TicketPassenger> passengers = ticket.passengers();
            final int passengerCount = passengers.size();
            List<CharSequence> passengerTexts = new ArrayList<>();

            if (productType == ProductType.BICYCLE || productType == ProductType.DSB_SUPPLEMENT) {
                passengerHeaderTextView.setText(R.string.ticket_details_section_header_2_quantity);
                passengerCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
                // Only the first passenger's count is used, so the list must hold at least one
                // entry or get(0) throws.
                passengerCountTextView.setText(String.valueOf(passengers.get(0).count()));
            } else {
                for (int i = 0; i < passengerCount; i++) {
                    // The header is set inside the loop, so with no passengers it keeps its
                    // previous text and the count text becomes empty.
                    passengerHeaderTextView.setText(R.string.ticket_details_section_header_2_passenger);
                    TicketPassenger passenger = passengers.get(i);
                    PassengerType type = PassengerType.fromValue(passenger.type());

                    // The count is added before the type is checked, so a passenger that is
                    // neither adult nor child leaves a count with no label after it.
                    passengerTexts.add(DisplayFormatter.relativeSizeText(Integer.toString(passenger.count()), 2f));
                    int stringResourceId;

                    if (type == PassengerType.ADULT) {
                        // A count of exactly 1 selects the singular string; any other count
                        // selects the plural one.
                        stringResourceId = passenger.count() == 1 ? R.string.ticket_details_passenger_type_adult_one : R.string.ticket_details_passenger_type_adult_other;
                    } else if (type == PassengerType.CHILD) {
                        stringResourceId = passenger.count() == 1 ? R.string.ticket_details_passenger_type_child_one : R.string.ticket_details_passenger_type_child_other;
                    } else {
                        continue;
                    }
                    passengerTexts.add(DisplayFormatter.relativeSizeText(resources.getString(stringResourceId), 1f));
                }
                CharSequence countText = "";
                // Puts newlines between entries but not after the last. For example, two adults
                // and one child give "2", the adult-other text, "1" and the child-one text on four
                // lines.
                for (int i = 0; i < passengerTexts.size(); i++) {
                    countText = TextUtils.concat(countText, passengerTexts.get(i));
                    if (i < passengerTexts.size() - 1) {
                        countText = TextUtils.concat(countText, "\n");
                    }
                }
                passengerCountTextView.setText(countText);
            }
        }
    }
}
