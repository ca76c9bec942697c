/*
 * Loads one ticket and binds it to a weakly held details view, with a per-second countdown to the
 * ticket's expiry. Attaching a view through setView starts the loader, and its TicketSubscriber
 * passes each emitted ticket to bindTicket. bindTicket fills the view and then notifies the view's
 * TicketDetailsCallback. The timer, the loader and the view are shared by the subscriber, the
 * timer callbacks and clearView, so each UI write first checks hasView. clearView stops the timer
 * and cancels the load before it releases the view.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import android.app.Application;
import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketLoader;

import logging.util.ErrorLog;

import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

import rx.functions.Action0;

/**
 * Implements BooleanCallback so that timeout results can be passed on to the view through
 * onResult.
 */
public class TicketDetailsPresenter extends WeakViewHolder<TicketDetailsView> implements BooleanCallback {
    private final Clock clock;
    private final TicketLoader ticketDetailsInteractor;
    private final PhoneNumberService msisdnStore;
    private final LocaleProvider formatter;
    /**
     * Only one timer is kept: bindTicket cancels the old one before replacing it, and clearView
     * cancels it too.
     */
    private CountDownTimer countDownTimer;
    private Application application;
    /**
     * Colour resource chosen on the latest tick; only onTick writes it.
     */
    private int colorRes;

    public TicketDetailsPresenter(Clock clock, TicketLoader ticketDetailsInteractor,
            PhoneNumberService msisdnStore, Application application, LocaleProvider formatter) {
        this.clock = clock;
        this.ticketDetailsInteractor = ticketDetailsInteractor;
        this.msisdnStore = msisdnStore;
        this.application = application;
        this.formatter = formatter;
    }
    
    /**
     * Picks the header for the time left. Exactly zero seconds has its own header, under 600
     * seconds gets the short-time header, and anything else gets the expiration-time header. For
     * example, 599 seconds gives the under-10-minutes header and 600 gives the expiration-time
     * one.
     */
    private @StringRes int timeHeaderFor(Seconds time) {
        if(time.equals(Seconds.ZERO)) {
            return R.string.ticket_details_time_header_zero_seconds_left;
        } else if(time.isLessThan(Minutes.minutes(10).toStandardSeconds())) {
            return R.string.ticket_details_time_header_less_than_10_minutes;
        } else {
            return R.string.ticket_details_time_header_expiration_time;
        }
    }

    /**
     * Does nothing when no view is attached, so a ticket that arrives after detach is dropped and
     * the callback is not notified.
     */
    private void bindTicket(final Ticket ticket, TicketDetailsCallback uiCallback) {
        if(hasView()) {
            // Cancelling first stops a second load from leaving two timers writing to the same
            // view.
            if(countDownTimer != null)
                countDownTimer.cancel();
            // Runs for the millis between now and expiresAt and ticks once a second. An expiry at
            // or before now gives a length of zero or less, which CountDownTimer finishes at once,
            // showing the expired text.
            this.countDownTimer = new CountDownTimer(
                    (new Duration(clock.getNow().getTime(), ticket.expiresAt().getTime())).getMillis(),
                    1000L) {
                @Override public void onTick(long millisUntilFinished) {
                    // A ticket that is no longer ISSUED shows the expired text on each tick
                    // instead of the time left.
                    if (ticket.state() != Ticket.State.ISSUED) {
                        onFinish();
                    } else {
                        Duration duration = Duration.millis(millisUntilFinished);
                        // Converting to seconds drops the part under a second. For example, 59999
                        // ms left prints as 59 seconds, and 999 ms left counts as zero for the
                        // header.
                        Seconds seconds = duration.toStandardSeconds();
                        final String text = DeviceInfo.durationFormatter.print(
                                seconds.toPeriod().normalizedStandard(DeviceInfo.periodType));
                        if (hasView()) {
                            SpannableString spannableString = new SpannableString(text);
                            // less than ten minutes left is shown in red
                            colorRes = millisUntilFinished < 600000 ? R.color.darkRed : R.color.textPrimaryColoredLightTheme;
                            final ForegroundColorSpan span = new ForegroundColorSpan(
                                    getView().getColor(colorRes));
                            spannableString.setSpan(
                                    span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getView().setCountDown(spannableString);
                            getView().setTimeHeader(timeHeaderFor(seconds));
                        } else {
                            // Stops further ticks once the view has been detached.
                            cancel();
                        }
                    }
                }

                @Override public void onFinish() {
                    if(hasView()) {
                        String timePhrase = application.getString(R.string.ticket_details_expired_count_down);
                        SpannableString spannableString = new SpannableString(timePhrase);
                        final ForegroundColorSpan span = new ForegroundColorSpan(
                                getView().getColor(R.color.darkRed));
                        spannableString.setSpan(
                                span, 0, timePhrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        getView().setCountDown(spannableString);
                        // Seconds.ZERO selects the zero-seconds header so it matches the expired
                        // text.
                        getView().setTimeHeader(timeHeaderFor(Seconds.ZERO));
                    } else {
                        cancel();
                    }

                }
            };
            countDownTimer.start();

            final String purchaseDate = DisplayFormatter.formatDateTime(formatter.getLocale(), ticket.createdAt().getTime());
            getView().setPurchaseDate(purchaseDate);
            // The VALIDATION_CODE and MSISDN attributes are cast to CharSequence and String, so a
            // value of any other type throws ClassCastException here.
            getView().setValidationCode(
                    (CharSequence) ticket.attributes().get("VALIDATION_CODE"));
            // The external id, and below it the formatted number, are put into format strings from
            // resources that carry a prefix.
            final String ticketId = this.application.getString(R.string.ticket_details_code_prefix, ticket.externalTicketId());
            getView().setTicketCode(ticketId);
            final String stripedPhoneNumber = DisplayFormatter.formatPhoneNumber((String) ticket.attributes().get(
                    "MSISDN"), msisdnStore);
            final String msisdn = this.application.getString(R.string.ticket_details_msisdn_prefix, stripedPhoneNumber);
            getView().setMsisdn(msisdn);
            final String priceFormatted = DisplayFormatter.CurrencyFormatter.formatPriceWithFraction(ticket.price().amount(), ticket.price().currency(), true);
            getView().setPrice(priceFormatted);
            getView().setDisclaimer(this.application.getString(R.string.ticket_details_disclaimer));
            // Called last, after every view field is set, so the callback sees a fully bound
            // screen.
            uiCallback.onTicketReady(ticket);
        }
    }

    @Override
    public void setView(TicketDetailsView ticketDetailsView) {
        super.setView(ticketDetailsView);

        // The loader is given the value of the view's getCurrentTime through setTicketId before
        // load subscribes.
        ticketDetailsInteractor.setTicketId(getView().getCurrentTime());
        ticketDetailsInteractor
                .load()
                .compose(new TimeoutTransformer(
                        new Action0() {
                            @Override public void call() {
                                onResult(true);
                            }
                        },
                        new Action0() {
                            @Override public void call() {
                                onResult(false);
                            }
                        }
                ))
                .subscribe(new TicketSubscriber());
    }

    /**
     * Passes the result on only while a view is attached; otherwise it is dropped.
     */
    @Override
    public void onResult(boolean result) {
        if(hasView()) {
            getView().onResult(result);
        }
    }

    @Override
    public void clearView(boolean retainState) {
        // Stops the timer and cancels the load before the base class releases the view, so no tick
        // or ticket reaches a released view.
        if(countDownTimer != null)
            countDownTimer.cancel();
        ticketDetailsInteractor.cancel();
        super.clearView(retainState);
    }

    /**
     * Receives what the loader emits. onNext casts each item to Ticket, so an item of any other
     * type throws ClassCastException.
     */
    public class TicketSubscriber extends CommandSubscriber {

        public void onTicketLoaded(Ticket ticket) {
            if(hasView()) {
                // Passes the view's own callback, so onTicketReady reaches the owner of this view.
                bindTicket(ticket, getView().getCallback());
            }
        }

        @Override
        public void onError(Throwable e) {
            ErrorLog.logError(e, "onError called.");

            // The error is logged even when no view is attached; an attached view is then switched
            // to its progress state with the content hidden.
            if(hasView()) {
                getView().setProgressVisibility(View.VISIBLE);
                getView().setContentVisibility(View.GONE);
            }
        }

        @Override
        public void onNext(Object o) {
            onTicketLoaded( (Ticket) o);
        }
    }
}
