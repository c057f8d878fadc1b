/*
 * Loads a feed ad through MMAdFeed for one position id and shows it in a given container with a
 * close button. On success the ad is stored in this loader and in the AdManager. The container is
 * registered with a FeedAdListener that points back to this loader, and a close button is added
 * over the ad. On a load failure a listener of the same kind is built and handed the error with no
 * ad. Call load() first: slot stays null until onFeedAdLoaded runs.
 */
package com.wc.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.android.gs.mi.AdCallback;
import com.belsaro.ads.AdInfoHelper2;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Loads a feed ad into the banner container, with a close button.
 */
public class FeedAdLoader implements MMAdFeed.FeedAdListener {
    public final AdManager adManager;
    public final Activity activity;
    public final String positionId;
    public final ViewGroup container;
    public final AdCallback callback;
    public String title = "";
    public String adId = "";
    public String clickTag = "";
    public boolean imageCached;
    /**
     * Set only by onFeedAdLoaded, so it is null until a load succeeds; tests reach the registered
     * listener through it.
     */
    public MMFeedAd slot;

    public FeedAdLoader(AdManager adManager, Activity activity, String positionId, ViewGroup container, AdCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.positionId = positionId;
        this.container = container;
        this.callback = callback;
    }

    public void load() {
        // A fresh MMAdFeed is built on each call, and its answer comes back to this object's
        // onFeedAdLoaded or onFeedAdLoadError.
        new MMAdFeed(activity, positionId).load(this);
    }

    @Override
    public void onFeedAdLoaded(MMFeedAd ad) {
        slot = ad;
        // Each loaded ad overwrites the manager's feedAd and bannerView, so the manager keeps only
        // the most recent feed banner.
        adManager.feedAd = ad;
        adManager.bannerView = container;
        ad.registerView(container, new FeedAdListener(this, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), 0));
        ImageButton close = new ImageButton(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new CloseClickListener(this));
        // The button is added after registerView, so it sits on top of the ad's views at the
        // container's end edge; its click goes to CloseClickListener with this loader.
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        // Failure goes through the same onAdError a shown ad would use, with null as the ad, so
        // both cases are reported in one place.
        new FeedAdListener(this, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), 0).onAdError(null, error);
    }
}
