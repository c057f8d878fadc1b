/*
 * Handles the result of one full-screen interstitial load for slot 5. On success it resolves the
 * position id and ad details, asks the ad manager in turn whether a cached show, the fallback
 * chain or a stored cache entry handles the load, installs an InteractionHandler built from this
 * listener, reports the outcome and shows the ad. A null ad, an expired ad when expiry checking is
 * on, or a load error sends code 3 and reports a failure instead. The ad details are stored in
 * fields before the handler receives this listener.
 */
package com.wc.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.belsaro.ads.AdCacheRegistry;
import com.belsaro.ads.AdCheckHelper;
import com.belsaro.ads.AdConfigHolder;
import com.belsaro.ads.AdInfoHelper;
import com.belsaro.ads.AdInfoHelper2;
import com.belsaro.ads.BaseLoadListener;
import com.belsaro.ads.ErrorFormatter;
import com.belsaro.ads.InteractionListenerAdapter;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialLoadListener extends BaseLoadListener {

    public final AdManager adManager;
    public final String placementId;
    public final AdCallback callback;
    public final Activity activity;
    public final String scene;
    public final boolean showFlag;

    public String positionId;
    public final int index;
    public String adType;
    public String adId;
    /**
     * Stays -1 when the SDK returns no info object for the ad.
     */
    public int ecpm = -1;
    public boolean loaded = false;
    public boolean showRequested = false;
    public boolean fallbackTried = false;
    public boolean closed = false;
    public boolean biddingFlag = false;
    /**
     * Becomes true at the first of the three handling checks that succeeds; each later check is
     * skipped once it is true.
     */
    public boolean handled;

    public InterstitialLoadListener(AdManager adManager, String placementId, AdCallback callback,
                                    Activity activity, String scene, boolean showFlag, int index) {
        this.adManager = adManager;
        this.placementId = placementId;
        this.callback = callback;
        this.activity = activity;
        this.scene = scene;
        this.showFlag = showFlag;
        this.index = index;
        this.positionId = placementId;
        this.handled = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
        // This early return happens before pending state is reset or the ad is stored as current.
        if (interstitialAd == null || (adManager.checkExpired && interstitialAd.isExpired())) {
            AdManager.dispatchCallback(adManager, callback, 3);
            adManager.reportFailure(activity, placementId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), scene,
                    3, AdInfoHelper2.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Resolve position id
        positionId = tag;
        // The inherited tag is the default; the SDK config's position id replaces it only when the
        // manager asks for it and a config is present.
        if (adManager.useConfigPosition && interstitialAd.getConfig() != null) {
            positionId = interstitialAd.getConfig().adPositionId;
        }

        Object info = AdInfoHelper.getInfo(interstitialAd);
        if (info != null) {
            adType = AdInfoHelper.getAdType(info);
            adId = AdInfoHelper.getAdId(info);
            ecpm = AdInfoHelper.getEcpm(info);
            // The bidding check is keyed on adId, so it only runs when info exists.
            biddingFlag = AdCheckHelper.checkBidding(activity, adId);

            if (adManager.isLoadAllowed() && adManager.isPlatformEnabled(5)) {
                AdManager.reportEcpm(adManager, info);
            }
        }

        // Example: if tryShowCache returns true, handled is set and the fallback chain and the
        // memory and disk lookups are never called, because each later check starts with !handled.
        if (adManager.canShow(5)) {
            if (AdConfigHolder.getInstance().enabled
                    && adManager.tryShowCache(activity, 5, positionId, adType, adId,
                    AdInfoHelper2.formatWeight(interstitialAd.getWeight()), ecpm, biddingFlag)) {
                handled = true;
            }
        }
        if (!handled && adManager.isLoadAllowed() && adManager.tryPlay(adManager.fallbackChain, 5, true)) {
            handled = true;
        }
        if (!handled && adManager.isLoadAllowed()) {
            AdCacheRegistry registry = AdCacheRegistry.Holder.instance;
            if (registry.hasMemory(adManager.memoryCache, positionId, 5)
                    || registry.hasDisk(adManager.diskCache, positionId, 5)) {
                handled = true;
            }
        }

        // Pending state is reset and the ad stored as current whether or not any check handled the
        // load.
        adManager.resetPending();
        adManager.currentAd = interstitialAd;

        String dspName = interstitialAd.getDspName()
                + AdInfoHelper2.decode(new byte[]{}, new byte[]{})
                + interstitialAd.getWeight();

        boolean usedCache = adManager.isReady(5)
                && adManager.loadFromCache(activity, 5, positionId, adType, adId,
                AdInfoHelper2.formatWeight(interstitialAd.getWeight()), ecpm);

        // Fallback and bidding are only triggered when no cached load was used; the timeout flag
        // does not depend on it.
        boolean triggerFallback = !usedCache && adManager.canFallback(5);
        boolean triggerBidding = !usedCache && adManager.isBiddingSlot(5);
        boolean triggerTimeout = adManager.isTimeoutAllowed(5);

        InteractionHandler handler = new InteractionHandler(this, dspName,
                triggerTimeout, triggerFallback, triggerBidding);
        interstitialAd.setInteractionListener(new InteractionListenerAdapter(handler));

        // Receives the same bidding and timeout flags that were given to the handler, so both see
        // one decision.
        AdManager.notifyResult(adManager, handled, index, triggerBidding, triggerTimeout, 5);

        if (adManager.tryPlay(adManager.autoCloseEnabled, 5, true)) {
            AdInfoHelper.setAdFlag(interstitialAd, true);
        }

        // The ad is shown on every success path, including when handled is true.
        interstitialAd.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // A null error gives the callback an empty message, while the failure report formats the
        // error object itself.
        String msg = error != null ? error.externalErrorCode : "";
        AdManager.dispatchError(adManager, callback, 3, msg);
        adManager.reportFailure(activity, placementId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), scene,
                3, ErrorFormatter.format(error, ""));
    }
}
