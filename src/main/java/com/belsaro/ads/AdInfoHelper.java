/*
 * Reads fields from a Xiaomi interstitial's media extra info, treated as a Map keyed by decoded
 * strings.
 */
package com.belsaro.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Map;

public class AdInfoHelper {

    public static Object getInfo(MMFullScreenInterstitialAd ad) {
        return ad.getMediaExtraInfo();
    }

    public static String getAdType(Object info) {
        return value(info, AdInfoHelper2.decode(new byte[]{}, new byte[]{}));
    }

    public static String getAdId(Object info) {
        return value(info, AdInfoHelper2.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A missing value comes back as "" and fails to parse, so a missing and a non-numeric eCPM
     * both give -1.
     */
    public static int getEcpm(Object info) {
        try {
            return Integer.parseInt(value(info, AdInfoHelper2.decode(new byte[]{}, new byte[]{})));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void setAdFlag(MMFullScreenInterstitialAd ad, boolean flag) {
        ad.getMediaExtraInfo().put(AdInfoHelper2.decode(new byte[]{}, new byte[]{}), flag);
    }

    private static String value(Object info, String key) {
        // The unchecked cast throws ClassCastException for info that is not a Map. Missing keys
        // and null values both come back as "".
        Object value = ((Map<?, ?>) info).get(key);
        return value == null ? "" : value.toString();
    }
}
