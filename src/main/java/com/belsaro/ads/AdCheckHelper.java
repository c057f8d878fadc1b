/*
 * Membership checks against two static string sets. The activity arguments are not read, and both
 * sets start empty, so each check returns false until entries are added.
 */
package com.belsaro.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class AdCheckHelper {
    public static final Set<String> skippedKeys = new HashSet<>();
    public static final Set<String> biddingIds = new HashSet<>();

    public static boolean shouldSkip(Activity activity, String adKey) {
        return skippedKeys.contains(adKey);
    }

    public static boolean checkBidding(Activity activity, String adId) {
        return biddingIds.contains(adId);
    }
}
