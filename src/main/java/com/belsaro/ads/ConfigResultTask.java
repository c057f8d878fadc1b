package com.belsaro.ads;

import com.android.support.sdk.Gs;

/**
 * Delivers a config result to a callback.
 */
public class ConfigResultTask implements Runnable {
    public final Gs.ConfigCallback controller;
    public final String value;

    public ConfigResultTask(Gs.ConfigCallback controller, String value) {
        this.controller = controller;
        this.value = value;
    }

    @Override
    public void run() {
        controller.onResult(value);
    }
}
