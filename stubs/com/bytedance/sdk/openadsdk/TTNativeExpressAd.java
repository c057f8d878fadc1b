// Stand-in for a Pangle express (banner) ad (not rebuilt): rendering gives a plain solid view, then shows it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * render() reports success at once with a fixed 320 by 50 size, which differs from the view's
 * 150-pixel height, unlike Pangle, which renders asynchronously and reports the ad's actual size.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Map<String, Object> extraInfo = new HashMap<>();
    private final View view;
    public ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public TTNativeExpressAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xffe07b00);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public int getInteractionType() {
        return 0;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        listener.onRenderSuccess(view, 320, 50);
        listener.onAdShow(view, getInteractionType());
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }
}
