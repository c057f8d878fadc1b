/*
 * Keeps a running total per non-empty key in a static map, so every instance adds to the same
 * tally.
 */
package com.belsaro.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UsageCounter {

    public static volatile UsageCounter instance;
    public static Map<String, Integer> counts = new HashMap<>();

    public void increment(String key, int count) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Adds count to the key's total, or starts it at count: adding 2 then 3 gives 5.
            counts.put(key, counts.containsKey(key) ? counts.get(key) + count : count);
        } catch (Throwable t) {
        }
    }


}
