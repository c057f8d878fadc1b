package com.belsaro.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdManager;

/**
 * Reports the interaction events of an ad shown by {@link FullScreenVideoLoader}.
 */
public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader controller;

    public FullScreenVideoListener(FullScreenVideoLoader controller) {
        this.controller = controller;
    }


    @Override
    public void onAdShow() {
        controller.controller.reportEvent(controller.activity,
                controller.slotId,
                controller.adId,
                StringHelper.decode(new byte[]{},
                        new byte[]{}),
                1, controller.adKey);
        if (controller.callback != null) {
            controller.callback.result(1);
        }
        controller.controller.reporter.increment(controller.adId, 1);
        controller.controller.reporter.increment(controller.adKey, 1);
    }

    @Override
    public void onAdVideoBarClick() {
        if (!controller.barClicked) {
            controller.barClicked = true;
            controller.controller.reportEvent(controller.activity,
                    controller.slotId,
                    controller.adId,
                    StringHelper.decode(new byte[]{},
                            new byte[]{}),
                    4, controller.adInfo);
            if (controller.callback != null) {
                controller.callback.result(4);
            }
            if (AdSwitch.isEnabled()) {
                if (!controller.rewardReported) {
                    controller.rewardReported = true;
                    AdManager.Holder.INSTANCE.reportClick(controller.activity);
                }
                if (!controller.loadReported && !TextUtils.isEmpty(controller.adKey)) {
                    controller.loadReported = true;
                    AdManager.Holder.INSTANCE.reportReward(controller.activity,
                            controller.slotId,
                            StringHelper.decode(new byte[]{},
                                    new byte[]{}),
                            controller.adKey,
                            controller.adId,
                            StringHelper.decode(new byte[]{},
                                    new byte[]{}), 10000);
                }
            }
        }
    }

    @Override
    public void onVideoComplete() {
        controller.controller.reportEvent(controller.activity,
                controller.slotId,
                controller.adId,
                StringHelper.decode(new byte[]{},
                        new byte[]{}),
                5, "");
        if (controller.callback != null) {
            controller.callback.result(5);
        }
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdClose() {
        if (controller.callback != null) {
            controller.callback.result(2);
        }
        controller.controller.fullScreenVideoAd = null;
    }
}
