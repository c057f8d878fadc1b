/*
 * The object is the listener for its own load. On success it attaches an ExpressAdListener to the
 * ad and starts rendering. A load error goes into a fresh ExpressAdListener's render-failure path
 * with no ad, so load and render failures are handled in one place. DislikeListener later reads
 * the container and callback stored here.
 */
package com.belsaro.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Loads a Pangle express ad into a container and renders it.
 */
public class AdLoaderOwner implements TTAdNative.NativeExpressAdListener {
    public final AdController controller;
    public final Activity activity;
    public final String slotId;
    public final ViewGroup container;
    public final AdCallback callback;

    public AdLoaderOwner(AdController controller, Activity activity, String slotId, ViewGroup container, AdCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.callback = callback;
    }

    public void load() {
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slotId, this);
    }

    @Override
    public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
        // The interaction listener is set before render, so the render results reach it.
        ad.setExpressInteractionListener(new ExpressAdListener(this, ad));
        ad.render();
    }

    @Override
    public void onError(int code, String message) {
        new ExpressAdListener(this, null).onRenderFail(null, message, code);
    }
}
