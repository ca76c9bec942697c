/*
 * Turns the time from the clock's current instant until an expiry moment into localized text such
 * as years, months, days or hours. The magnitude of the gap decides which units are shown. Three
 * or more years print years only. One or two years print years and months. Three or more months
 * print months only. One or two months print months and days. Exactly two days print days and
 * hours. Anything shorter prints hours. One `PeriodFormatter` built from Android string resources
 * prints every case; units missing from the chosen period type are simply not printed.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation.rows;

import android.app.Application;
import android.content.res.Resources;

import com.velrilia.ticketing.Clock;

import dk.velrilia.projects.dmm.R;

import java.util.Date;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class ExpirationFormatter {
	/**
	 * Leaves years, months, days and hours; used only to measure the gap before the display units
	 * are picked.
	 */
	private static final PeriodType PERIOD_TYPE = PeriodType.yearMonthDayTime()
			.withMillisRemoved()
			.withSecondsRemoved()
			.withMinutesRemoved();

	private final Clock clock;
	private PeriodFormatter formatter;
	public ExpirationFormatter(Clock clock, Application application) {
		this.clock = clock;


		Resources resources = application.getResources();

		// Each unit is followed by its singular or plural resource string padded with spaces. The
		// unit strings are looked up once, at construction, from the application's resources.
		formatter = new PeriodFormatterBuilder()
				.appendYears()
				.appendSuffix(
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_year_one) + " ",
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_year_other) + " "
				)
				.appendMonths()
				.appendSuffix(
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_month_one) + " ",
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_month_other) + " "
				)
				.appendDays()
				.appendSuffix(
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_day_one) + " ",
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_day_other) + " "
				)
				.appendHours()
				.appendSuffix(
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_hour_one) + " ",
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_hour_other) + " "
				)
				.appendMinutes()
				.appendSuffix(
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_minute_one) + " ",
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_minute_other) + " "
				)
				.appendSeconds()
				.appendSuffix(
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_second_one) + " ",
						" " + resources.getString(R.string.choose_payment_method_credits_expiration_second_other) + " "
				)
				.toFormatter();
	}

    /**
     * Formats the time remaining until the given moment.
     *
     * @param expiresAt milliseconds since January 1, 1970 UTC
     */
    public String format(long expiresAt) {
		long now = clock.getNow().getTime();
        // `now` is read once and used for both periods, so the measured gap and the printed gap
        // agree.
        Period period = new Period(now, expiresAt, PERIOD_TYPE);

		PeriodType periodType;

		// Example: an expiry 14 months away gives years = 1, so the second branch prints years and
		// months. An expiry 40 days away gives months = 1, so the output uses months and days. 1
		// day 5 hours falls to the last branch and prints 29 hours. An expiry already past yields
		// negative fields and also lands in the hours branch.
		if(period.getYears() > 2) {
			periodType = PeriodType.years();
		} else if(period.getYears() >= 1) {
			//Strip hours & days.
			periodType = PERIOD_TYPE
					.withHoursRemoved()
					.withDaysRemoved();
		} else if(period.getMonths() > 2) {
			periodType = PeriodType.months();
		} else if(period.getMonths() >= 1) {
			//Strip hours & years.
			periodType = PERIOD_TYPE
					.withHoursRemoved()
					.withYearsRemoved();
		} else if(period.getDays() > 2) {
			periodType = PeriodType.days();
		} else if(period.getDays() > 1) {
			//Strip months & years
			periodType = PERIOD_TYPE
					.withMonthsRemoved()
					.withYearsRemoved();
		} else {
			periodType = PeriodType.hours();
		}

        // Recomputed with the chosen type, so whole units are counted in those fields only. With
        // `PeriodType.months()`, 4 months 10 days prints as 4 months.
        return formatter.print(new Period(now, expiresAt, periodType));
    }

    /**
     * Convenience overload that passes the date's epoch milliseconds to `format(long)`.
     */
    public String format(Date date) {
        return format(date.getTime());
    }
}
