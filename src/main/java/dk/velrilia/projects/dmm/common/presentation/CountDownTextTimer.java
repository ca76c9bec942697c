package dk.velrilia.projects.dmm.common.presentation;

import android.os.CountDownTimer;
import android.widget.TextView;

import org.joda.time.Duration;
import org.joda.time.Seconds;
import org.joda.time.format.PeriodFormatter;

import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;

/**
 * A CountDownTimer that sets a specified TextView to show the remaining time in a specified
 * PeriodFormatter.
 */
public class CountDownTextTimer extends CountDownTimer {

    private TextView textView;
    private PeriodFormatter formatter;
    private TimerListener listener;

    /**
     * @param textView the TextView to show the remaining time in.
     * @param formatterPattern the PeriodFormatter to format the pattern in.
     * @param millisInFuture the countdown.
     * @param countDownInterval the interval at which onTick should be called.
     * @param listener notified when the countdown has finished.
     */
    public CountDownTextTimer(TextView textView, PeriodFormatter formatterPattern,
                              long millisInFuture, long countDownInterval, TimerListener listener) {
        // millisInFuture is the total countdown, and countDownInterval is the time between onTick
        // calls.
        super(millisInFuture, countDownInterval);

        this.textView = textView;
        this.formatter = formatterPattern;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // onFinish always shows zero, because the last onTick may still have shown a second or
        // more left.
        String finalTime = formatter.print(Seconds.ZERO);

        textView.setText(DisplayFormatter.colorRemainingTime(finalTime, Seconds.ZERO.getSeconds(), textView.getContext()));

        // Release the view once the countdown has finished.
        textView = null;

        // listener must be non-null. It is called only after the final text is set.
        listener.onTimerFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining millis truncate to whole seconds. For example, 61999 ms gives 61 seconds,
        // which a minutes-and-seconds period type splits into 1 minute and 1 second.
        Seconds s = Duration.millis(millisUntilFinished).toStandardSeconds();
        String normalizedTime = formatter.print(s.toPeriod().normalizedStandard(DeviceInfo.PERIOD_TYPE));

        textView.setText(DisplayFormatter.colorRemainingTime(normalizedTime, s.getSeconds(), textView.getContext()));
    }
}
