/*
 * Pangle full-screen load listener holding the slot id that AdController.loadFullScreen sets
 * before loading.
 */
package com.belsaro.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class FullScreenAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public String slotId;
}
