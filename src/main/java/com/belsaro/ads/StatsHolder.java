/*
 * Sends a stats event through the shared com.wc.ads.AdManager. The code becomes the slot key and
 * the type travels as the message text, e.g. type 2 is recorded as "2".
 */
package com.belsaro.ads;

import android.app.Activity;

public class StatsHolder {
    public static class Holder {
        public static final StatsHolder instance = new StatsHolder();
    }

    public void report(Activity activity, int type, int code) {
        com.wc.ads.AdManager.Holder.INSTANCE.reportEvent(activity, "", "", "",
                AdInfoHelper2.decode(new byte[]{}, new byte[]{}), "", code, String.valueOf(type));
    }
}
