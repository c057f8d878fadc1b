package com.belsaro.ads;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * Removes the express ad when the user dislikes it and reports it closed.
 */
public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdListener listener;

    public DislikeListener(ExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        listener.owner.container.removeView(listener.adView);
        if (listener.owner.callback != null) {
            listener.owner.callback.result(2);
        }
    }
}
