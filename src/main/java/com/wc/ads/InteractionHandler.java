/*
 * Forwards each interaction code of a shown interstitial to the owning InterstitialLoadListener's
 * callback through AdManager.dispatchCallback, then reports it through AdManager.reportEvent with
 * the stored DSP name; a close also marks that listener closed. The three trigger flags are only
 * stored here.
 */
package com.wc.ads;

/**
 * Passes the interaction events of a shown interstitial on to its callback and records them.
 */
public class InteractionHandler {
    public final InterstitialLoadListener listener;
    public final String dspName;
    public final boolean triggerTimeout;
    public final boolean triggerFallback;
    public final boolean triggerBidding;

    public InteractionHandler(InterstitialLoadListener listener, String dspName, boolean triggerTimeout,
                              boolean triggerFallback, boolean triggerBidding) {
        this.listener = listener;
        this.dspName = dspName;
        this.triggerTimeout = triggerTimeout;
        this.triggerFallback = triggerFallback;
        this.triggerBidding = triggerBidding;
    }

    // 1:shown, 2:closed, 4:clicked
    public void onEvent(int code) {
        // The closed flag is set before the callback is dispatched.
        if (code == 2) {
            listener.closed = true;
        }
        AdManager.dispatchCallback(listener.adManager, listener.callback, code);
        // Every code is reported, close included, and only after the callback has run.
        listener.adManager.reportEvent(listener.activity, "", listener.positionId, listener.scene, dspName,
                listener.adId, code, "");
    }
}
