/*
 * Receives interaction events for one feed ad from a FeedAdLoader and turns each into a numeric
 * callback code plus a report through the loader's ad manager: 1 shown, 2 closed, 3 error, 4
 * clicked. Per-instance flags keep the show report and the click follow-up work to the first
 * event, while the click callback and listener clearing still run on every click.
 */
package com.wc.ads;

import android.os.SystemClock;

import com.belsaro.ads.AdInfoHelper2;
import com.belsaro.ads.ErrorFormatter;
import com.belsaro.ads.StatsHolder;
import com.belsaro.ads.StringHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoader loader;
    public final String prefix;
    public final int index;
    /**
     * One-time guards, each set on the first matching event; nothing in this class resets them.
     */
    public boolean clicked;
    public boolean shown;
    public boolean retried;
    public boolean highPriceReported;

    public FeedAdListener(FeedAdLoader loader, String prefix, int index) {
        this.loader = loader;
        this.prefix = prefix;
        this.index = index;
        this.clicked = false;
        this.shown = false;
        this.retried = false;
        this.highPriceReported = false;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        AdManager.dispatchCallback(loader.adManager, loader.callback, 4);
        if (!clicked) {
            clicked = true;
            loader.adManager.reportFeed(loader.activity, loader.positionId, StringHelper.newBuilder("").append(loader.clickTag).toString(),
                    loader.adId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), loader.slot, 4, loader.adId);

            // Needs loading allowed and a max eCPM strictly above 2000: a value of 2000 is not
            // reported, 2001 is.
            if (!highPriceReported && loader.adManager.isLoadAllowed() && loader.adManager.maxEcpm > 2000) {
                highPriceReported = true;
                loader.adManager.reportHighPrice(loader.activity, loader.adManager.maxEcpm);
            }
            // A retry is only scheduled when the loader's image was not cached; 10000 is passed
            // through to scheduleRetry unchanged.
            if (!retried && !loader.imageCached && loader.adManager.isLoadAllowed()) {
                retried = true;
                loader.adManager.scheduleRetry(
                        loader.activity,
                        loader.positionId,
                        AdInfoHelper2.decode(new byte[]{}, new byte[]{}),
                        loader.adId,
                        loader.title,
                        loader.slot,
                        10000);
            }

            StatsHolder.Holder.instance.report(loader.activity, 9, 4);
        }
        // Runs after every click, repeats included, once the one-time work above has run or been
        // skipped.
        loader.adManager.clearListeners();
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        loader.adManager.dispatchResult(loader.callback, 2);
        // elapsedRealtime is monotonic and keeps counting through device sleep, so the stored
        // close time is unaffected by wall-clock changes.
        loader.adManager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        loader.adManager.dispatchResult(loader.callback, 3);
        loader.adManager.reportFeed(loader.activity, loader.positionId, loader.title, loader.adId,
                AdInfoHelper2.decode(new byte[]{}, new byte[]{}), loader.slot, 3, ErrorFormatter.format(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!shown) {
            shown = true;
            // The show report carries the prefix, this listener's index and whether the loader's
            // image was cached, joined with decoded separators.
            AdManager.dispatchCallback(loader.adManager, loader.callback, 1);
            loader.adManager.reportFeed(loader.activity, loader.positionId, loader.title, loader.adId,
                    AdInfoHelper2.decode(new byte[]{}, new byte[]{}), loader.slot, 1,
                    prefix + AdInfoHelper2.decode(new byte[]{}, new byte[]{})
                            + index + AdInfoHelper2.decode(new byte[]{}, new byte[]{})
                            + loader.imageCached);
        }
    }
}
