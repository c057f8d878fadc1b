// Stand-in for the Xiaomi mediation SDK's feed ad loader (not rebuilt): a load answers with a plain ad.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(MMFeedAd ad);

        void onFeedAdLoadError(MMAdError error);
    }

    private final Context context;

    public MMAdFeed(Context context, String positionId) {
        this.context = context;
    }

    public void load(FeedAdListener listener) {
        listener.onFeedAdLoaded(new MMFeedAd(context));
    }
}
