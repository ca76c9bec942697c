/*
 * Static constants shared by the screens: fixed locales, the default locale and the device model
 * and OS release read when the class loads, and a Joda-Time period type and formatter for
 * countdowns. Neither this class nor PermissionRequest can be instantiated.
 */
package dk.velrilia.projects.dmm.common;

import android.os.Build;

import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import java.util.Locale;

/**
 * Constants about the device, its locale and the formats shared by the screens.
 */
public final class DeviceInfo {

    public static final Locale DANISH_LOCALE = new Locale("da", "DK");

    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    /**
     * Read once when the class loads, so a later change of the default locale does not show here.
     */
    public static final Locale locale = Locale.getDefault();

    public static final String MODEL = Build.MODEL;

    public static final String OS_VERSION = Build.VERSION.RELEASE;

    /**
     * Hours, minutes and seconds: a countdown never shows days or millis.
     */
    public static final PeriodType PERIOD_TYPE = PeriodType.time().withMillisRemoved();

    /**
     * Same object as PERIOD_TYPE under a second name.
     */
    public static final PeriodType periodType = PERIOD_TYPE;

    /**
     * HH:mm:ss
     */
    public static final PeriodFormatter COUNTDOWN_FORMAT = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSeparator(":")
            .appendMinutes()
            .appendSeparator(":")
            .appendSeconds()
            .toFormatter();

    /**
     * Same object as COUNTDOWN_FORMAT. 1 hour 5 minutes 9 seconds prints as 01:05:09 and a zero
     * period as 00:00:00; 125 hours prints as 125:00:00, because two digits is a minimum, not a
     * maximum.
     */
    public static final PeriodFormatter durationFormatter = COUNTDOWN_FORMAT;

    private DeviceInfo() {
    }

    public static final class PermissionRequest {
        public static final int REQUEST_CODE = 1;

        private PermissionRequest() {
        }
    }
}
