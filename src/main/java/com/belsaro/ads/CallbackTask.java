/*
 * Calls callback.result(code) on each run, so the delivery can be posted to a handler or executor;
 * a null callback throws NullPointerException there.
 */
package com.belsaro.ads;

import com.android.gs.mi.AdCallback;

/**
 * Delivers a result code to a callback.
 */
public class CallbackTask implements Runnable {
    public final AdCallback callback;
    public final int code;
    public final int mode;

    public CallbackTask(AdCallback callback, int code, int mode) {
        this.callback = callback;
        this.code = code;
        this.mode = mode;
    }

    @Override
    public void run() {
        callback.result(code);
    }
}
