// Stand-in for the Xiaomi mediation SDK's splash ad (not rebuilt): a plain solid placeholder in the
// container, shown, then closed after its display time.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    public static final int DISPLAY_MILLIS = 3000;
    private final Context context;

    public MMAdSplash(Context context, String positionId) {
        this.context = context;
    }

    public void load(ViewGroup container, SplashAdInteractionListener listener) {
        View view = new View(context);
        view.setBackgroundColor(0xff6a1b9a);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, DISPLAY_MILLIS);
    }
}
