/*
 * Handles a tap on a feed ad's close control by clearing and releasing the loader's ad manager
 * state, sending callback code 2 and reporting the close.
 */
package com.wc.ads;

import android.view.View;

import com.belsaro.ads.AdInfoHelper2;

public class CloseClickListener implements View.OnClickListener {
    public final FeedAdLoader loader;

    public CloseClickListener(FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        loader.adManager.clearListeners();
        loader.adManager.releaseAd();
        // Code 2 is also what onAdClosed in FeedAdListener passes, so a tap on this control and a
        // close from the SDK reach the callback the same way.
        AdManager.dispatchCallback(loader.adManager, loader.callback, 2);
        loader.adManager.reportFeed(loader.activity, loader.positionId, loader.title,
                loader.adId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), loader.slot, 2, "");
    }
}
