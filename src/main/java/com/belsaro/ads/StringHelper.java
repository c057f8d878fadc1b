package com.belsaro.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StringHelper {

    // returns the data bytes as text; the key is not applied, so a hidden string stays hidden
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String toAdInfo(TTFullScreenVideoAd ad) {
        return toJson(ad.getMediaExtraInfo());
    }

    public static String extractAdKey(String adInfo) {
        return opt(adInfo, decode(new byte[]{}, new byte[]{}));
    }

    public static String extractAdId(String adInfo) {
        return opt(adInfo, decode(new byte[]{}, new byte[]{}));
    }

    public static boolean needsVerify(String adKey) {
        return !TextUtils.isEmpty(adKey);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    static String toJson(Map<String, Object> info) {
        return info == null ? "" : new JSONObject(info).toString();
    }

    // the value under key in the ad info, "" when there is none
    static String opt(String adInfo, String key) {
        try {
            return new JSONObject(adInfo).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
