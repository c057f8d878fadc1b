/*
 * Base for Xiaomi interstitial load listeners that carries a tag string, null until set.
 */
package com.belsaro.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class BaseLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public String tag;
}
