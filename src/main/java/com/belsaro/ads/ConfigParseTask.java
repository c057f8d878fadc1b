/*
 * Saves a received config as JSON into one of the controller's two config stores, under the
 * wrapper's key, on a background thread. Two integer flags in the JSON pick the store. When the
 * second flag picks the remote store, a positive timestamp is passed to that store and two fields
 * are removed before the rest is re-serialized and saved. A null or empty input saves nothing, and
 * any parse or storage failure is swallowed.
 */
package com.belsaro.ads;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Stores a received config either in the remote or in the local config store.
 */
public class ConfigParseTask implements Runnable {
    public final ConfigCallbackWrapper wrapper;
    public final String json;

    public ConfigParseTask(ConfigCallbackWrapper wrapper, String json) {
        this.wrapper = wrapper;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                boolean useLocal = jsonObject.optInt(StringHelper.decode(new byte[]{},
                        new byte[]{}), 0) == 1;
                // The second flag defaults to the first flag's value. With neither flag present
                // both are 0 and the local store is used; with the first set to 1 and the second
                // absent, applyRemote becomes true.
                boolean applyRemote = jsonObject.optInt(StringHelper.decode(new byte[]{},
                        new byte[]{}), useLocal ? 1 : 0) == 1;
                ConfigStore store;
                String key;
                String config;
                if (applyRemote) {
                    long ts = jsonObject.optLong(StringHelper.decode(new byte[]{},
                            new byte[]{}), 0);
                    // A missing, zero or negative timestamp leaves the remote store's timestamp
                    // unchanged.
                    if (ts > 0) {
                        wrapper.controller.remoteConfig.setTimestamp(ts);
                    }
                    jsonObject.remove(StringHelper.decode(new byte[]{},
                            new byte[]{}));
                    jsonObject.remove(StringHelper.decode(new byte[]{},
                            new byte[]{}));
                    store = wrapper.controller.remoteConfig;
                    key = wrapper.key;
                    config = jsonObject.toString();
                } else {
                    store = wrapper.controller.localConfig;
                    key = wrapper.key;
                    // The local store receives the original string as given, not a re-serialized
                    // copy.
                    config = json;
                }
                store.save(key, config);
            }
        } catch (Throwable e) {
        }
    }
}
