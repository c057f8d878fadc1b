// Stand-in for the Pangle ad SDK's loader (not rebuilt): a load answers with a plain ad, whatever the id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {
    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(TTNativeExpressAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Calls back synchronously, inside this call; Pangle loads over the network and answers later.
     */
    public void loadFullScreenVideoAd(String codeId, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    public void loadNativeExpressAd(String codeId, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(new TTNativeExpressAd(context));
    }
}
