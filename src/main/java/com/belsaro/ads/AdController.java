/*
 * Each full-screen load gets the slot id on its listener before the SDK request, so the listener's
 * callbacks know their slot. Event reports run on one background thread, each as an
 * EventRecordTask built with this controller and the maxSize at submit time. Two ConfigStore
 * instances with ids 0 and 1 give separate preference files.
 */
package com.belsaro.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.EventCache;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the Pangle full-screen and express ads and records their events.
 */
public class AdController {
    public final Context context;
    public final ConfigStore localConfig;
    public final ConfigStore remoteConfig;
    /**
     * A single thread keeps recorded events in submission order and off the caller's thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Map<Integer, List<JSONObject>> eventCache = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final UsageCounter reporter = new UsageCounter();
    public final AdConfig switchConfig = new AdConfig();
    public final Set<Integer> slotConfig = new HashSet<>();
    public TTFullScreenVideoAd fullScreenAd;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public boolean checkEnabled;
    /**
     * Read when each task is built, so changing it affects only later reports.
     */
    public int maxSize = 10;

    public AdController(Context context) {
        this.context = context;
        this.localConfig = new ConfigStore(context, 0);
        this.remoteConfig = new ConfigStore(context, 1);
    }

    public void loadFullScreen(FullScreenAdLoadListener loader, String slotId) {
        // Set before the request, so the listener already holds the slot id when the SDK calls
        // back.
        loader.slotId = slotId;
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slotId, loader);
    }

    public void reportEvent(Activity activity, String slotId, String adId, String event, int code, String info) {
        executor.execute(new EventRecordTask(this, code, event, info, slotId, adId, maxSize, activity));
    }

    public void reportFail(Activity activity, String slotId, String event, int code) {
        // Reports a failure with empty strings for the ad id and the info.
        reportEvent(activity, slotId, "", event, code, "");
    }

    public static void flushEvents(AdController controller, Context context) {
        EventCache.upload(controller.eventCache, context);
    }

    /**
     * Skips the call when the callback is null; the controller argument is not read.
     */
    public static void notifyResult(AdController controller, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }
}
