/*
 * Receives the interaction callbacks of a full-screen video shown by FullScreenVideoLoader, with
 * that loader's public fields as shared per-load state. Show, first click and completion are
 * reported through the controller with codes 1, 4 and 5 and forwarded to the loader's callback
 * with the same code. A close sends 2 to the callback and then clears the controller's
 * fullScreenVideoAd. A skip does nothing.
 */
package com.belsaro.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdManager;

/**
 * Reports the interaction events of an ad shown by {@link FullScreenVideoLoader}.
 */
public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader loader;

    public FullScreenVideoListener(FullScreenVideoLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onAdShow() {
        loader.controller.reportEvent(loader.activity,
                loader.slotId,
                loader.adId,
                StringHelper.decode(new byte[]{},
                        new byte[]{}),
                1, loader.adKey);
        if (loader.callback != null) {
            loader.callback.result(1);
        }
        // The show is counted in the reporter under both the ad id and the ad key.
        loader.controller.reporter.increment(loader.adId, 1);
        loader.controller.reporter.increment(loader.adKey, 1);
    }

    @Override
    public void onAdVideoBarClick() {
        // The barClicked flag limits reporting to the first click on this loader; repeated clicks
        // are ignored.
        if (!loader.barClicked) {
            loader.barClicked = true;
            loader.controller.reportEvent(loader.activity,
                    loader.slotId,
                    loader.adId,
                    StringHelper.decode(new byte[]{},
                            new byte[]{}),
                    4, loader.adInfo);
            if (loader.callback != null) {
                loader.callback.result(4);
            }
            // AdManager reporting runs only while AdSwitch is enabled. The click is reported at
            // most once per loader; the reward is reported at most once, needs a non-empty ad key,
            // and passes 10000 as its last argument.
            if (AdSwitch.isEnabled()) {
                if (!loader.clickReported) {
                    loader.clickReported = true;
                    AdManager.Holder.INSTANCE.reportClick(loader.activity);
                }
                if (!loader.rewardReported && !TextUtils.isEmpty(loader.adKey)) {
                    loader.rewardReported = true;
                    AdManager.Holder.INSTANCE.reportReward(loader.activity,
                            loader.slotId,
                            StringHelper.decode(new byte[]{},
                                    new byte[]{}),
                            loader.adKey,
                            loader.adId,
                            StringHelper.decode(new byte[]{},
                                    new byte[]{}), 10000);
                }
            }
        }
    }

    @Override
    public void onVideoComplete() {
        loader.controller.reportEvent(loader.activity,
                loader.slotId,
                loader.adId,
                StringHelper.decode(new byte[]{},
                        new byte[]{}),
                5, "");
        if (loader.callback != null) {
            loader.callback.result(5);
        }
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdClose() {
        if (loader.callback != null) {
            loader.callback.result(2);
        }
        // Clearing happens after the callback, so the callback can still see the ad; a later show
        // needs a new load to set this field again.
        loader.controller.fullScreenVideoAd = null;
    }
}
