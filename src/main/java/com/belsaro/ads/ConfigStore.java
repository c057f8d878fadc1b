/*
 * Each instance opens a private preferences file named by a decoded prefix followed by the id, so
 * stores with different ids never share values.
 */
package com.belsaro.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps config values in the app's shared preferences.
 */
public class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(Context context, int id) {
        this.prefs = context.getSharedPreferences(StringHelper.decode(new byte[]{}, new byte[]{}) + id, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", so absent and empty values look the same.
     */
    public String load(String key) {
        return prefs.getString(key, "");
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, but a load right after already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public void setTimestamp(long ts) {
        prefs.edit().putLong(StringHelper.decode(new byte[]{}, new byte[]{}), ts).apply();
    }
}
