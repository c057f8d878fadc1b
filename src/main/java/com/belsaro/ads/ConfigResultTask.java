/*
 * Holds a callback and a value so the result can be delivered later, for example by posting this
 * task to a handler; the callback must be non-null when the task runs.
 */
package com.belsaro.ads;

import com.android.support.sdk.Gs;

/**
 * Delivers a config result to a callback.
 */
public class ConfigResultTask implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String value;

    public ConfigResultTask(Gs.ConfigCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onResult(value);
    }
}
