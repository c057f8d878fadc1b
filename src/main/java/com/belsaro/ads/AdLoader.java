/*
 * Each instance handles one splash load. load adds a full-screen frame over the activity's content
 * and asks MMAdSplash to fill it, with this object as the listener. The SDK's show, click, dismiss
 * and error callbacks go to the AdEventReporter built in the constructor, and a show also sets
 * ViewState.value to 1. release removes the frame again.
 */
package com.belsaro.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Shows a splash ad in a container over the activity and passes its events on to an AdEventReporter.
 */
public class AdLoader implements MMAdSplash.SplashAdInteractionListener {
    public final Activity activity;
    public final String positionId;
    public final AdStatusCallback status;
    public View container;

    public AdLoader(Activity activity, String positionId, AdCallback callback) {
        this.activity = activity;
        this.positionId = positionId;
        // The position id fills two argument slots, with an empty string between them.
        this.status = new AdEventReporter(this, activity, positionId, "", positionId, callback);
    }

    public void load() {
        FrameLayout frame = new FrameLayout(activity);
        // MATCH_PARENT in both directions, so the splash covers the whole window above the
        // existing content.
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container = frame;
        new MMAdSplash(activity, positionId).load(frame, this);
    }

    public static void notifyResult(AdLoader loader, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    /**
     * Does nothing when the view has no parent, so detaching twice is harmless.
     */
    public void removeView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Clearing container turns repeated release calls into no-ops.
     */
    public void release() {
        if (container != null) {
            removeView(container);
            container = null;
        }
    }

    @Override
    public void onAdShow() {
        // Marks a splash as visible; ViewCleaner.clean sets it back to 0.
        ViewState.value = 1;
        status.onAdShow();
    }

    @Override
    public void onAdClicked() {
        status.onClick();
    }

    @Override
    public void onAdDismissed() {
        status.onClose();
    }

    @Override
    public void onError(MMAdError error) {
        // Errors become text through ErrorFormatter, or "" when the error is null.
        status.onFail(ErrorFormatter.format(error, ""));
    }
}
