/*
 * Maps the Xiaomi interstitial's interaction callbacks to numeric codes for an InteractionHandler:
 * shown gives 1, clicked 4 and closed 2. The ad object itself is not passed on. Code 4 is also the
 * slot key AdManager.reportClick records.
 */
package com.belsaro.ads;

import com.wc.ads.InteractionHandler;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InteractionListenerAdapter implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final InteractionHandler handler;

    public InteractionListenerAdapter(InteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        handler.onEvent(1);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        handler.onEvent(4);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        handler.onEvent(2);
    }
}
