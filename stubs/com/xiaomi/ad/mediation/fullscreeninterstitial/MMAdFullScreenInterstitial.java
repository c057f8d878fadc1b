// Stand-in for the Xiaomi mediation SDK's interstitial loader (not rebuilt): a load answers with a plain ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    private final MMAdConfig config = new MMAdConfig();

    public MMAdFullScreenInterstitial(String positionId) {
        config.adPositionId = positionId;
    }

    public void load(FullScreenInterstitialAdListener listener) {
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config));
    }
}
