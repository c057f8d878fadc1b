package com.belsaro.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

/**
 * Passes a config result on to a callback, falling back to the locally stored
 * value when it is empty, and stores the result in the background.
 */
public class ConfigCallbackWrapper implements Gs.ConfigCallback {
    public final AdController controller;
    public final Gs.ConfigCallback callback;
    public final String key;

    public ConfigCallbackWrapper(AdController controller, Gs.ConfigCallback callback, String key) {
        this.controller = controller;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String result) {
        String resultValue = result;
        if (callback != null) {
            if (TextUtils.isEmpty(resultValue)) {
                resultValue = controller.localConfig.load(key);
            }
            callback.onResult(resultValue);
        }
        controller.executor.execute(new ConfigParseTask(this, result));
    }
}
