/*
 * Wraps CountDownTimer so a screen gets rounded seconds through one listener and can drop that
 * listener when it goes away.
 */
package cn.bc.utils;

import android.os.CountDownTimer;

/**
 * Countdown that reports the whole seconds left to its listener.
 */
public class TimeCount extends CountDownTimer {
    private TimeCountListener listener;

    private TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static TimeCount create(long millisInFuture, long countDownInterval) {
        return new TimeCount(millisInFuture, countDownInterval);
    }

    public TimeCount setListener(TimeCountListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second: 59,600 ms gives 60, and 1,400 ms gives 1.
        if (listener != null) listener.onTick((millisUntilFinished + 500) / 1000);
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinish();
    }

    public void destroy() {
        // Cancels and clears the listener so no tick or finish reaches a screen that is gone.
        cancel();
        listener = null;
    }

    public interface TimeCountListener {
        void onTick(long second);

        void onFinish();
    }
}
