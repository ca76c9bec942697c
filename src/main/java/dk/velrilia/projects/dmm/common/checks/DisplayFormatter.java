/*
 * Static helpers that turn tickets, products, prices, durations, dates, phone numbers and error
 * kinds into display text, reading wording from Android resources and parsing times with
 * Joda-Time. ticketDescription builds a line from a product-specific prefix, then appendSeparator,
 * then appendPassengerCounts, all writing into one StringBuilder. Most helpers hold no state; the
 * exception is CurrencyFormatter, whose single DecimalFormat for the Danish locale is reused and
 * reconfigured by every DKK price call. Several helpers read the ZONE_COUNT attribute as a string
 * and branch on whether it is exactly "1".
 */
package dk.velrilia.projects.dmm.common.checks;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketPassenger;

import dk.velrilia.projects.dmm.MainApp;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Helper to perform presentation based on business object formatting.
 */
public final class DisplayFormatter {

    /**
     * The span covers the whole text with no flags, so the factor scales every character; for
     * example, 0.5 renders the text at half size.
     */
    public static SpannableString relativeSizeText(String text, float sizeProportion) {
        SpannableString spannable = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(sizeProportion);
        spannable.setSpan(sizeSpan, 0, text.length(), 0);
        return spannable;
    }

    public static SpannableString colorRemainingTime(String remainingTime, int remainingSeconds, Context context) {
        Preconditions.checkNotNull(remainingTime, "remainingTime must not be null.");

        int textColor;
        // Ten minutes is 600 seconds and the bound is inclusive: 600 remaining seconds gives dark
        // red, and 601 gives the theme colour.
        if (remainingSeconds <= Minutes.minutes(10).toStandardSeconds().getSeconds()) {
            textColor = ContextCompat.getColor(context, R.color.darkRed);
        } else {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's primary text colour attribute, following references, and takes
            // its data value as the colour.
            context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
            textColor = typedValue.data;
        }

        SpannableString spannable = new SpannableString(remainingTime);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        // Exclusive-exclusive flags keep text inserted at either edge of the span uncoloured.
        spannable.setSpan(colorSpan, 0, remainingTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String errorMessage(Context context, ErrorKind errorKind, Throwable throwable) {
        String errorMessage = null;
        // Only NETWORK gets the network message; SSG, HTTP and every other kind share the generic
        // text. A null errorKind throws NullPointerException at the switch.
        switch (errorKind) {
            case SSG:
                errorMessage = context.getString(R.string.error_generic);
                break;
            case HTTP:
                errorMessage = context.getString(R.string.error_generic);
                break;
            case NETWORK:
                errorMessage = context.getString(R.string.error_generic_network);
                break;
            default:
                errorMessage = context.getString(R.string.error_generic);
                break;
        }

        return errorMessage;
    }

    public static String formatPhoneNumber(String phoneNumber, PhoneNumberService phoneNumberService) {
        try {
            // A leading '+' is added because the number is parsed with no default region, which
            // needs the international form; a digits-only input of country code plus subscriber
            // number therefore parses.
            String internationalNumber = phoneNumber.startsWith("+") ? phoneNumber : "+" + phoneNumber;
            return phoneNumberService.formatNumber(phoneNumberService.parseNumber(internationalNumber, null),
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException ignored) {
        }
        // On a parse failure the caller's original string is returned, without the added '+'.
        return phoneNumber;
    }

    public static String formatDurationBetween(String startDateTime, String endDateTime) {
        // ISODateTimeFormat.dateTime uses the strict ISO pattern with milliseconds and an offset;
        // input it cannot parse throws IllegalArgumentException.
        final DateTime st = ISODateTimeFormat.dateTime().parseDateTime(startDateTime);
        final DateTime et = ISODateTimeFormat.dateTime().parseDateTime(endDateTime);
        return formatDuration(st, et);
    }

    public static String formatCreditPrice(String pricePrCredit, String credits, Context context) {
        String numberOfCredits;
        // Only the exact string "1" selects the singular resource, so values like "01" use the
        // plural one; the result is the price, " / ", then the credit text.
        if (credits.equals("1")) {
            numberOfCredits = context.getString(R.string.product_list_item_credit_price_one, credits);
        } else {
            numberOfCredits = context.getString(R.string.product_list_item_credit_price_other, credits);
        }
        return pricePrCredit + " / " + numberOfCredits;
    }

    public static String formatTime(String dateTime, Locale locale) {
        // Joda converts the parsed instant to the default time zone, so the printed HH:mm is local
        // wall time rather than the time in the string's own offset.
        DateTime dt = ISODateTimeFormat.dateTime().parseDateTime(dateTime);
        return dt.toString("HH:mm", locale);
    }

    public static String joinWithSeparator(List data, String separator) {
        StringBuilder result = new StringBuilder();
        int size = data.size();
        // The separator goes only between items: three items with ", " give "a, b, c", one item
        // gives just itself, and an empty list gives an empty string.
        for (int i = 0; i < size; i++) {
            result.append(data.get(i));
            if (i < size - 1) {
                result.append(separator);
            }
        }
        return result.toString();
    }

    /**
     * Formats a number of milliseconds as a string with the pattern "dd.MMM.yyyy HH:mm:ss".
     * The Danish locale is used if the given locale is Danish, otherwise the default locale.
     * Double dots in the result are collapsed into one.
     *
     * @param locale        input local
     * @param timeInMillies input time in millis
     * @return the formatted date time
     */
    public static String formatDateTime(Locale locale, long timeInMillies) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MMM.yyyy HH:mm:ss");
        // Only the language is compared, so any Danish-language locale counts regardless of
        // country.
        boolean isDanish = locale.getLanguage().equals("da");
        String formattedString = fmt.withLocale(isDanish ? DeviceInfo.DANISH_LOCALE : DeviceInfo.DEFAULT_LOCALE).print(timeInMillies);
        // If the chosen locale's short month name itself ends in a dot, the pattern yields two
        // dots in a row, as in "dd.maj..yyyy", which this collapses to one.
        formattedString = formattedString.replace("..", ".");
        return formattedString;
    }

    /**
     * Formats a number of milliseconds as a string with the pattern "dd.MMM.yyyy".
     * The Danish locale is used if the given locale is Danish, otherwise the default locale.
     * Double dots in the result are collapsed into one.
     *
     * @param locale        input local
     * @param timeInMillies input time in millis
     * @return the formatted date
     */
    public static String formatDate(Locale locale, long timeInMillies) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MMM.yyyy");
        boolean isDanish = locale.getLanguage().equals("da");
        String formattedString = fmt.withLocale(isDanish ? DeviceInfo.DANISH_LOCALE : DeviceInfo.DEFAULT_LOCALE).print(timeInMillies);
        formattedString = formattedString.replace("..", ".");
        return formattedString;
    }

    public static class CurrencyFormatter {
        /**
         * Shared by every DKK call and reconfigured by each; other currencies get a fresh instance
         * per call.
         */
        private static final DecimalFormat currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(DeviceInfo.DANISH_LOCALE);

        public static String formatPrice(long price, String currencyCode) {
            // Always shows the currency's default number of fraction digits.
            return formatPriceWithFraction(price, currencyCode, true);
        }

        public static String formatPriceWithFraction(long price, String currencyCode, boolean Fraction) {
            String formattedPrice;
            // A null code yields null rather than throwing.
            if (currencyCode == null) {
                formattedPrice = null;
            } else if (currencyCode.equals("ZONE")) {
                formattedPrice = MainApp.getInstance().getResources().getQuantityString(R.plurals.ticket_details_zone_currency, (int) price, price);
            } else {
                Currency cur = Currency.getInstance(currencyCode);
                double x;
                NumberFormat format;
                boolean workAround = false;
                // On API 22 and lower a trailing '.' is appended to DKK prices
                if ("DKK".equalsIgnoreCase(currencyCode)) {
                    format = currencyFormat;
                    if (android.os.Build.VERSION.SDK_INT <= 22) {
                        workAround = true;
                    }
                } else {
                    // A locale-default currency format with its currency replaced, so symbol
                    // placement follows the device locale while the symbol follows the code.
                    format = NumberFormat.getCurrencyInstance();
                    format.setCurrency(cur);
                }

                // The price is in minor units: 12550 for DKK, which has 2 default fraction digits,
                // becomes 125.5.
                x = price / Math.pow(10.0, cur.getDefaultFractionDigits());
                // When Fraction is false the minimum drops to 0 while the maximum stays at the
                // currency default, so 12550 shows one decimal and 12500 none; when it is true,
                // both show two decimals.
                format.setMinimumFractionDigits(Fraction ? cur.getDefaultFractionDigits() : 0);
                formattedPrice = workAround ? format.format(x) + "." : format.format(x);
            }
            return formattedPrice;
        }
    }

    public static String formatDuration(DateTime start, DateTime end) {
        // printZeroNever drops zero fields, and only hours and minutes are printed: 90 minutes
        // gives "1h 30m", 45 minutes gives "45m", exactly two hours gives "2h " with the suffix's
        // trailing space, and an empty span gives an empty string. Seconds are discarded.
        final PeriodFormatter periodFormatter = new PeriodFormatterBuilder()
                .printZeroNever()
                .appendHours()
                .appendSuffix("h ")
                .appendMinutes()
                .appendSuffix("m")
                .toFormatter();
        return periodFormatter.print(new Period(start, end));
    }

    private static StringBuilder appendSeparator(StringBuilder stringBuilder, Resources resources) {
        String separator = resources.getString(R.string.ticket_list_product_type_and_passenger_separator);
        // A non-empty separator adds space, separator and space, while an empty one adds a single
        // space, so "X" becomes "X - " or "X ".
        if (!TextUtils.isEmpty(separator)) {
            stringBuilder.append(' ').append(separator);
        }
        stringBuilder.append(' ');
        return stringBuilder;
    }

    private static StringBuilder appendPassengerCounts(List<TicketPassenger> passengers, StringBuilder stringBuilder, Resources resources) {
        TicketPassenger adult = null;
        TicketPassenger child = null;
        // Types are matched case-insensitively against the enum names; other types are ignored,
        // and if a type repeats, the last entry wins.
        for (TicketPassenger passenger : passengers) {
            if (passenger.type().equalsIgnoreCase(PassengerType.ADULT.name())) {
                adult = passenger;
            } else if (passenger.type().equalsIgnoreCase(PassengerType.CHILD.name())) {
                child = passenger;
            }
        }
        if (adult != null) {
            String passengerType;
            int resId;
            Object[] formatArgs;
            // Both branches pass the count as a string; only the resource differs, singular for
            // exactly 1 and plural otherwise.
            if (adult.count() == 1) {
                resId = R.string.ticket_list_passenger_type_adult_one;
                formatArgs = new Object[]{String.valueOf(adult.count())};
            } else {
                resId = R.string.ticket_list_passenger_type_adult_other;
                formatArgs = new Object[]{String.valueOf(adult.count())};
            }

            passengerType = resources.getString(resId, formatArgs);
            stringBuilder.append(passengerType);
        }

        if (child != null) {
            // The comma appears only when both groups exist: an adult count of 2 and a child count
            // of 1 give the adult plural text, ", ", then the child singular text.
            if (adult != null) {
                stringBuilder.append(", ");
            }
            String passengerType;
            int resId;
            Object[] formatArgs;
            if (child.count() == 1) {
                resId = R.string.ticket_list_passenger_type_child_one;
                formatArgs = new Object[]{String.valueOf(child.count())};
            } else {
                resId = R.string.ticket_list_passenger_type_child_other;
                formatArgs = new Object[]{String.valueOf(child.count())};
            }
            passengerType = resources.getString(resId, formatArgs);
            stringBuilder.append(passengerType);
        }

        return stringBuilder;
    }

    /**
     * Builds the ticket line: a product-specific prefix, followed by the separator and passenger
     * counts for every type except BICYCLE. Unsupported types are logged and give an empty string.
     */
    public static String ticketDescription(Ticket ticket, Resources resources) {
        String extension;
        String productType;
        List<TicketPassenger> passengers = ticket.passengers();
        StringBuilder ticketList = new StringBuilder();
        ProductType productTypeName = ProductType.fromValue(ticket.productType());
        switch (productTypeName) {
            case BICYCLE:
                TicketPassenger bicyclePassenger = null;
                // Only NOT_APPLICABLE passengers count as bicycles; the last one wins, all others
                // are logged and skipped, and bicycle lines get no separator or passenger counts.
                for (TicketPassenger passenger : passengers) {
                    if (passenger.type().equalsIgnoreCase(PassengerType.NOT_APPLICABLE.name())) {
                        bicyclePassenger = passenger;
                    } else {
                        timber.log.Timber.w("Unsupported ticketList passenger=%s for bike ticket ", passenger);
                    }
                }
                if (bicyclePassenger != null) {
                    String bicycles;
                    int resId;
                    Object[] formatArgs;
                    if (bicyclePassenger.count() == 1) {
                        resId = R.string.ticket_list_product_type_bicycle_one;
                        formatArgs = new Object[]{String.valueOf(bicyclePassenger.count())};
                    } else {
                        resId = R.string.ticket_list_product_type_bicycle_other;
                        formatArgs = new Object[]{String.valueOf(bicyclePassenger.count())};
                    }

                    bicycles = resources.getString(resId, formatArgs);
                    ticketList.append(bicycles);
                }
                break;
            case CITY_PASS:
                // Validity is in seconds and toHours truncates, so 86400 gives "24" and 5400 gives
                // "1".
                extension = String.valueOf(TimeUnit.SECONDS.toHours(ticket.validityDuration()));
                ticketList.append(extension);
                ticketList.append(' ');
                productType = resources.getString(R.string.ticket_list_product_type_city_pass);
                ticketList.append(productType);
                appendSeparator(ticketList, resources);
                appendPassengerCounts(passengers, ticketList, resources);
                break;
            case DSB_SUPPLEMENT:
                productType = resources.getString(R.string.ticket_list_product_type_dsb_supplement);
                ticketList.append(productType);
                appendSeparator(ticketList, resources);
                appendPassengerCounts(passengers, ticketList, resources);
                break;
            case PERIOD:
                extension = String.valueOf(TimeUnit.SECONDS.toHours(ticket.validityDuration()));
                ticketList.append(extension);
                ticketList.append(' ');
                // A 24-hour period uses the city-large wording instead of the period wording,
                // giving "24 " followed by that text.
                if (TimeUnit.SECONDS.toHours(ticket.validityDuration()) == 24) {
                    productType = resources.getString(R.string.ticket_list_product_type_city_large);
                } else {
                    productType = resources.getString(R.string.ticket_list_product_type_period);
                }
                ticketList.append(productType);
                appendSeparator(ticketList, resources);
                appendPassengerCounts(passengers, ticketList, resources);
                break;
            case ZONE:
                String value = (String) ticket.attributes().get("ZONE_COUNT");
                String zones;
                int resId;
                Object[] formatArgs;
                // ZONE_COUNT must be a numeric string, since a non-numeric or missing value throws
                // from parseInt; a count of 1 selects the extension wording, any other count the
                // zone wording, and each is given the original string.
                int zoneCount = Integer.parseInt(value);
                if (zoneCount == 1) {
                    resId = R.string.ticket_list_product_type_zone_extension;
                    formatArgs = new Object[]{value};
                } else {
                    resId = R.string.ticket_list_product_type_zone;
                    formatArgs = new Object[]{value};
                }
                zones = resources.getString(resId, formatArgs);
                ticketList.append(zones);
                appendSeparator(ticketList, resources);
                appendPassengerCounts(passengers, ticketList, resources);
                break;
            default:
                timber.log.Timber.w("Unsupported productType=%s supplied", productTypeName);
                break;
        }
        return ticketList.toString();
    }

    /**
     * Returns the checkout header for the product's type, or null for any type not handled here
     * and for CREDITS when its attributes are null.
     */
    public static String productHeader(Product2 product, Resources resources) {
        String productType = null;
        String result = null;
        String numberOfZones;
        String credits;
        ProductType productTypeName = product.getProductType();
        int resId;
        Object[] formatArgs;
        if (productTypeName == ProductType.ZONE) {
            numberOfZones = (String) product.getAttributes().get("ZONE_COUNT");
            // Any ZONE_COUNT other than exactly "1" uses the zones header with the count; "1" uses
            // the extension header with no argument.
            if (!numberOfZones.equals("1")) {
                resId = R.string.checkout_product_header_zones;
                formatArgs = new Object[]{String.valueOf(numberOfZones)};
                productType = resources.getString(resId, formatArgs);
            } else {
                productType = resources.getString(R.string.checkout_product_header_extension);
            }

        } else if (productTypeName == ProductType.PERIOD) {
            resId = R.string.checkout_product_header_hours;
            // Validity duration is converted from seconds to whole hours, truncating, so 172800
            // gives "48".
            formatArgs = new Object[]{String.valueOf(TimeUnit.SECONDS.toHours(Long.valueOf(product.getValidityDuration())))};
            result = resources.getString(resId, formatArgs);
            productType = result;
        } else if (productTypeName == ProductType.CITY_PASS) {
            resId = R.string.checkout_product_header_city_pass;
            formatArgs = new Object[]{String.valueOf(TimeUnit.SECONDS.toHours(Long.valueOf(product.getValidityDuration())))};
            result = resources.getString(resId, formatArgs);
            productType = result;
        } else if (productTypeName == ProductType.DSB_SUPPLEMENT) {
            productType = resources.getString(R.string.checkout_product_header_dsb_1_supplement);
        } else if (productTypeName == ProductType.BICYCLE) {
            productType = resources.getString(R.string.checkout_product_header_bicycle);
        } else if (productTypeName == ProductType.CREDITS && product.getAttributes() != null) {
            credits = resources.getString(R.string.checkout_product_header_credits);
            productType = credits;
        }
        return productType;
    }

    /**
     * Removes leading whitespace one character at a time: null stays null, "  ab" becomes "ab",
     * and an all-whitespace string becomes empty.
     */
    public static String stripLeadingWhitespace(String str) {
        if (str == null) {
            return null;
        }

        while (str.length() > 0 && Character.isWhitespace(str.charAt(0))) {
            if (str.length() <= 1) {
                str = "";
                break;
            }
            str = str.substring(1);
        }

        return str;
    }

    /**
     * Only a ZONE product whose ZONE_COUNT is exactly "1" has terms text; every other product gets
     * null.
     */
    public static String productTerms(Product2 product, Resources resources) {
        ProductType productTypeName = product.getProductType();
        String numberOfZones;
        if (productTypeName == ProductType.ZONE) {
            numberOfZones = (String) product.getAttributes().get("ZONE_COUNT");
            if (numberOfZones.equals("1")) {
                return resources.getString(R.string.product_terms_plus1);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
