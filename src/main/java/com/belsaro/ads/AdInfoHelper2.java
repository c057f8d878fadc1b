/*
 * Pulls values out of a Pangle express ad's media extra info by turning it into JSON text and
 * looking up keys there, and keeps the last recorded URL in a static field.
 */
package com.belsaro.ads;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.nio.charset.StandardCharsets;

public class AdInfoHelper2 {
    public static String lastUrl = "";

    // returns the data bytes as text; the key is not applied, so a hidden string stays hidden
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Null extra info gives "" through StringHelper.toJson.
     */
    public static String buildAdInfo(TTNativeExpressAd ad) {
        return StringHelper.toJson(ad.getMediaExtraInfo());
    }

    public static String normalize(String adInfo) {
        return StringHelper.opt(adInfo, decode(new byte[]{}, new byte[]{}));
    }

    public static String extractId(String adInfo) {
        return StringHelper.opt(adInfo, decode(new byte[]{}, new byte[]{}));
    }

    public static int getEcpmV1(TTNativeExpressAd ad) {
        return ecpm(ad, decode(new byte[]{}, new byte[]{}));
    }

    public static int getEcpmV2(TTNativeExpressAd ad) {
        return ecpm(ad, decode(new byte[]{}, new byte[]{}));
    }

    public static int getEcpmV3(TTNativeExpressAd ad) {
        return ecpm(ad, decode(new byte[]{}, new byte[]{}));
    }

    public static int getEcpmDefault(TTNativeExpressAd ad) {
        return ecpm(ad, decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A missing key, unparsable JSON or non-numeric value all end as 0, unlike
     * AdInfoHelper.getEcpm, which returns -1.
     */
    private static int ecpm(TTNativeExpressAd ad, String key) {
        try {
            return Integer.parseInt(StringHelper.opt(buildAdInfo(ad), key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Static and unsynchronized, so the last caller's URL wins.
     */
    public static void recordUrl(String url) {
        lastUrl = url;
    }

    /**
     * Plain decimal text, e.g. 25 gives "25".
     */
    public static String formatWeight(int weight) {
        return String.valueOf(weight);
    }
}
