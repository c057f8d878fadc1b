// Stand-in for a Xiaomi mediation feed ad (not rebuilt): its view is a plain solid placeholder.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * registerView adds the placeholder and calls onAdShown at once; nothing here ever calls the
 * click, close or error callbacks.
 */
public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public final View view;
    public FeedAdInteractionListener listener;

    MMFeedAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xff2e8b57);
    }

    public void registerView(ViewGroup container, FeedAdInteractionListener listener) {
        this.listener = listener;
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 150);
        listener.onAdShown(this);
    }
}
