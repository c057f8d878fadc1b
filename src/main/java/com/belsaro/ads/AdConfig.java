/*
 * Parses a remote switch string into a map from entry name to percentage, then answers per-format
 * "enabled" checks by comparing that entry's percentage with a random roll. parse must run before
 * the is* checks. Until then rawConfig is empty and every check returns false. The entry names and
 * delimiters come from AdInfoHelper2.decode when the object is built, so they stay fixed for its
 * life.
 */
package com.belsaro.ads;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;
import java.util.Random;

public class AdConfig {
    public String rawConfig;
    /**
     * Each key field names the rates entry read by one of the is* methods.
     */
    public final String isNativeKey = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keyBanner = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keyInterstitial = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keyReward = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keySplash = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keyFeed = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keyDraw = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keyExtra = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
    public final String keySeparator;

    /**
     * Parsed percentages keyed by entry name; parse holds this map's lock while clearing and
     * refilling it.
     */
    public final Map<String, Integer> rates;

    public AdConfig() {
        AdInfoHelper2.decode(new byte[]{}, new byte[]{});
        this.keySeparator = AdInfoHelper2.decode(new byte[]{}, new byte[]{});
        this.rates = new ArrayMap<>();
    }

    public void parse(String value) {
        // rawConfig is stored before parsing, so even if parsing stops early, the is* methods see
        // a non-empty config and just find fewer entries.
        this.rawConfig = value;
        synchronized (rates) {// 同步
            // Clearing first makes each call replace the previous config entirely; a null or empty
            // value leaves the map empty.
            rates.clear();
            try {
                if (!TextUtils.isEmpty(this.rawConfig)) {
                    // String.split treats the decoded delimiter as a regular expression, and empty
                    // pieces are skipped below.
                    String[] parts = this.rawConfig.split(AdInfoHelper2.decode(new byte[]{}, new byte[]{}));
                    if (null != parts && parts.length > 0) {
                        for (String part : parts) {
                            if (TextUtils.isEmpty(part)) {
                                continue;
                            }
                            // An entry holding the pair delimiter is split into name and
                            // percentage, e.g. a name, the delimiter, then 30 stores 30 under that
                            // name.
                            if (part.contains(AdInfoHelper2.decode(new byte[]{}, new byte[]{}))) {
                                String[] temp = part.split(AdInfoHelper2.decode(new byte[]{}, new byte[]{}));
                                // A non-numeric value or a missing second half throws; the catch
                                // below then ends parsing, keeping entries added so far and
                                // dropping the rest.
                                rates.put(temp[0], Integer.valueOf(temp[1]));
                            } else {
                                // An entry with no delimiter counts as fully on, at 100.
                                rates.put(part, 100);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * A rate of exactly 100 returns true without rolling; any other rate goes through rollPercent,
     * so repeated calls can disagree.
     */
    public boolean isBannerEnabled() {
        if (TextUtils.isEmpty(this.rawConfig)) {
            return false;
        }
        if (rates.containsKey(keyBanner)) {
            // Unboxing cannot meet null here, since parse only stores parsed or literal Integers.
            int rate = rates.get(keyBanner);
            return rate == 100 || rollPercent(rate);
        }
        return false;
    }

    public boolean isBannerDynamic() {
        if (TextUtils.isEmpty(this.rawConfig)) {
            return false;
        }
        if (rates.containsKey(isNativeKey)) {
            int rate = rates.get(isNativeKey);
            return rate == 100 || rollPercent(rate);
        }
        return false;
    }

    public boolean isSplashEnabled() {
        if (TextUtils.isEmpty(this.rawConfig)) {
            return false;
        }
        if (rates.containsKey(keyExtra)) {
            int rate = rates.get(keyExtra);
            return rate == 100 || rollPercent(rate);
        }
        return false;
    }

    public boolean isNativeEnabled() {
        if (TextUtils.isEmpty(this.rawConfig)) {
            return false;
        }
        if (rates.containsKey(keySplash)) {
            int rate = rates.get(keySplash);
            return rate == 100 || rollPercent(rate);
        }
        return false;
    }

    public boolean isFeedEnabled() {
        if (TextUtils.isEmpty(this.rawConfig)) {
            return false;
        }
        if (rates.containsKey(keyFeed)) {
            int rate = rates.get(keyFeed);
            return rate == 100 || rollPercent(rate);
        }
        return false;
    }

    public boolean isDrawEnabled() {
        if (TextUtils.isEmpty(this.rawConfig)) {
            return false;
        }
        if (rates.containsKey(keyDraw)) {
            int rate = rates.get(keyDraw);
            return rate == 100 || rollPercent(rate);
        }
        return false;
    }

    /**
     * Draws 0 to 99 uniformly, so true has probability percent/100: 30 is true for draws 0 to 29.
     * Zero or negative is always false; 100 or more is always true.
     */
    public final boolean rollPercent(int percent) {
        if (percent <= 0) {
            return false;
        }
        return new Random().nextInt(100) < percent;
    }
}
