/*
 * Verification-code button that counts down. start stores the seconds, disables the button and
 * posts a CountdownTask to a main-looper handler; each tick lowers the shared time field and
 * relabels the button. When the count reaches zero, or stop is called, pending ticks are removed,
 * the button is enabled again and the default label comes back.
 */
package com.quabetra.star.observatory.tools.widget.button;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Locale;

/**
 * 获取验证码按钮
 *
 */
public class TimerButton extends AppCompatButton {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int time;
    private CountdownTask timerTask;

    public TimerButton(Context context) {
        super(context);
        init();
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setText("获取验证码");
    }


    public void start(int sec) {
        time = sec;
        if (timerTask == null) {
            timerTask = new CountdownTask();
        }
        // The first tick comes after one second, so the label keeps its old text until then.
        handler.postDelayed(timerTask, 1000);
        setEnabled(false);
    }

    public void stop() {
        handler.removeCallbacks(timerTask);
        setEnabled(true);
        init();
    }


    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            time--;
            // Example: start(60) shows "59 秒" after one second and calls stop on the sixtieth
            // tick.
            boolean finished = (time == 0);
            if (finished) {
                stop();
            } else {
                setText(String.format(Locale.CHINA, "%d 秒", time));
                // Dropping pending copies before reposting leaves at most one tick queued, even if
                // start posted the task more than once.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    }


}
