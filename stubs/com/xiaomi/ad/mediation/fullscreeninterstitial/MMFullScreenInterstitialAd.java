// Stand-in for a Xiaomi mediation interstitial ad (not rebuilt): showing it reports it shown.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * showAd reports only onAdShown and never a close, and isExpired, getDspName and getWeight return
 * fixed values rather than ones from a served ad.
 */
public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    private final MMAdConfig config;
    private final Map<String, Object> extraInfo = new HashMap<>();
    public FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public boolean isExpired() {
        return false;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public String getDspName() {
        return "";
    }

    public int getWeight() {
        return 0;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        listener.onAdShown(this);
    }
}
