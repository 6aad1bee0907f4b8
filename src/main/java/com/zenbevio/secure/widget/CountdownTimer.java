package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 倒计时: a 60 s countdown that ticks each second on the main thread and can be paused.
 * Timers are kept by id so that a page and its dialogs share one (create starts it, getTimer finds it).
 */
public class CountdownTimer implements Runnable {

    public interface CountdownCallback {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    static final long DURATION = 60000L, INTERVAL = 1000L;
    private static final SparseArray<CountdownTimer> timers = new SparseArray<CountdownTimer>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownCallback callback;
    private long remaining = DURATION;
    private boolean running, paused;

    public static CountdownTimer create(int id) {
        CountdownTimer old = timers.get(id);
        if (old != null) {
            old.cancel();
        }
        CountdownTimer timer = new CountdownTimer();
        timers.put(id, timer);
        timer.start();
        return timer;
    }

    public static CountdownTimer getTimer(int id) {
        CountdownTimer timer = timers.get(id);
        if (timer == null) {
            timer = new CountdownTimer();
            timers.put(id, timer);
        }
        return timer;
    }

    public void setCallback(CountdownCallback callback) {
        this.callback = callback;
    }

    public void start() {
        cancel();
        remaining = DURATION;
        running = true;
        handler.post(this);
    }

    public void reset() {
        start();
    }

    public void cancel() {
        handler.removeCallbacks(this);
        running = false;
        paused = false;
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(this);
            paused = true;
        }
    }

    public void resume() {
        if (!running) {
            start();
        } else if (paused) {
            paused = false;
            handler.post(this);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return running && !paused;
    }

    @Override
    public void run() {
        if (remaining <= 0) {
            running = false;
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if (callback != null) {
            callback.onTick(remaining);
        }
        remaining -= INTERVAL;
        handler.postDelayed(this, INTERVAL);
    }
}
