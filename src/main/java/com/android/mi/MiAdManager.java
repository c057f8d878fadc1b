/*
 * Wraps the ad calls the game makes. One shared instance keeps the application, the AdController
 * and the current activity, and each show method first asks StartActivity.onlineStartTimeCallback
 * whether ads may run. Banner and interstitial requests go to the shared com.wc.ads.AdManager
 * first and, on result code 3, fall back to the AdController path with the supply position ids
 * from Constans. initApp must run first, since the fallback paths and displayRewardVideoAd call
 * the controller it creates; showInsert uses the activity stored by init rather than one passed
 * in.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.belsaro.ads.AdController;
import com.belsaro.ads.AdLoader;
import com.belsaro.ads.AdLoaderOwner;
import com.belsaro.ads.FullScreenAdLoader;
import com.belsaro.ads.FullScreenVideoLoader;
import com.game.BallBlast.MiAdCallback;
import com.wc.ads.AdManager;
import com.wc.ads.FeedAdLoader;
import com.wc.ads.OnceResultCallback;

public class MiAdManager {
    private static final MiAdManager instance = new MiAdManager();

    public Application application;
    public String appId;
    public String appKey;
    public AdController controller;
    public Activity activity;

    public static MiAdManager getInstance() {
        return instance;
    }

    // no ad is shown before online start is enabled
    private static boolean online() {
        // Calls the supplier stored on StartActivity; if that static was never assigned, this
        // throws NullPointerException.
        return StartActivity.onlineStartTimeCallback.getAsBoolean();
    }

    public void initApp(Application application, String appId, String appKey, String a, String b) {
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        this.controller = new AdController(application);
    }

    /**
     * Stores the activity even when ads are off, so a later showInsert still has one. When online,
     * it adds a full-width frame at the bottom over the existing content and loads a feed ad into
     * it; result code 3 from that load loads the supply banner into the same frame through
     * AdLoaderOwner.
     */
    public void init(Activity activity, int a, int b) {
        this.activity = activity;
        if (!online()) return;
        FrameLayout banner = new FrameLayout(activity);
        activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        new FeedAdLoader(AdManager.Holder.INSTANCE, activity, Constans.DEFAULT_BANNER_POSITION_ID, banner, new AdCallback() {
            @Override
            public void result(int code) {
                if (code == 3) {
                    new AdLoaderOwner(controller, activity, Constans.SUPPLY_BANNER_POSITION_ID, banner, null).load();
                }
            }
        }).load();
    }

    public void showAdSplash(Activity activity) {
        if (!online()) return;
        new AdLoader(activity, Constans.SPLASH_POSITION_ID, null).load();
    }

    public void showInsert() {
        if (!online()) return;
        AdManager.Holder.INSTANCE.loadInterstitial(activity, Constans.DEFAULT_INTERSTIAL_POSITION_ID, new AdCallback() {
            @Override
            public void result(int code) {
                // Only code 3 switches to a full-screen ad on the supply position; every other
                // code ends the request here.
                if (code == 3) {
                    controller.loadFullScreen(new FullScreenAdLoader(controller, activity, null), Constans.SUPPLY_INTERSTIAL_POSITION_ID);
                }
            }
        });
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback cb) {
        if (!online()) return;
        // The callback is wrapped in OnceResultCallback. Code 6 maps to onSuccess and code 8 to
        // onFailed, and other codes reach neither. When ads are off, the method returns without
        // calling cb at all.
        controller.loadFullScreen(new FullScreenVideoLoader(controller, activity, new OnceResultCallback(new AdCallback() {
            @Override
            public void result(int code) {
                if (code == 6) {
                    cb.onSuccess();
                } else if (code == 8) {
                    cb.onFailed();
                }
            }
        })), Constans.DEFAULT_RewardVideo_POSITION_ID);
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
