/*
 * Load listener for a full-screen video request that shows the ad through the controller's
 * fullScreenVideoAd field. When the ad arrives, it stores the ad, derives info, key and id from
 * it, and either drops it or attaches a FullScreenVideoListener and shows it. The public flags and
 * strings are per-load state shared with that listener, so each loader tracks its own click and
 * reward reporting. Load errors are reported with code 3 and passed to the callback as 3.
 */
package com.belsaro.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdManager;

/**
 * Shows a full-screen video ad once it has loaded and reports load errors.
 */
public class FullScreenVideoLoader extends FullScreenAdLoadListener {
    public final AdController controller;
    public final Activity activity;
    public final AdCallback callback;
    public boolean barClicked = false;
    public boolean clickReported = false;
    public boolean rewardReported = false;
    public String adId = "";
    public String adInfo = "";
    public String adKey = "";
    public boolean requiresVerify = false;

    public FullScreenVideoLoader(AdController controller, Activity activity, AdCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Assigned before the null check, so a failed load also clears the earlier ad reference.
        controller.fullScreenVideoAd = ttFullScreenVideoAd;
        if (ttFullScreenVideoAd == null) {
            if (callback != null) {
                // Posted through the main handler, so the failure reaches the callback on that
                // handler's thread.
                controller.mainHandler.post(new CallbackTask(callback, 3, 1));
            }
            return;
        }
        // Key and id are parsed from adInfo, and the verify flag from the key, so these steps must
        // stay in this order.
        adInfo = StringHelper.toAdInfo(ttFullScreenVideoAd);
        adKey = StringHelper.extractAdKey(adInfo);
        adId = StringHelper.extractAdId(adInfo);
        requiresVerify = StringHelper.needsVerify(adKey);
        if (controller.checkEnabled) {
            // With checks on and AdManager allowing type 5, the ad is dropped with result 3 unless
            // verification is required and shouldSkip returns false; a disallowed slot is shown.
            if (AdManager.Holder.INSTANCE.isAdAllowed(controller.slotConfig, 5, true)
                    && (!requiresVerify || AdCheckHelper.shouldSkip(activity, adKey))) {
                AdController.notifyResult(controller, callback, 3);
                return;
            }
        }
        controller.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(this));
        controller.fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onError(int i, String errorInfo) {
        // slotId is inherited from FullScreenAdLoadListener, and the ad id is empty since no ad
        // exists.
        controller.reportEvent(activity,
                slotId,
                "",
                StringHelper.decode(new byte[]{},
                        new byte[]{}),
                3, i != 0 ? ErrorMessages.describe(i, "") : errorInfo);
        if (callback != null) {
            callback.result(3);
        }
    }
}
