/*
 * Interstitial loads each use a fresh InterstitialLoadListener bound to this manager. Every report
 * method goes through record, which queues an EventRecordTask with the current maxSize on one
 * background thread; the delayed variants first wait on the main-thread handler. The switches and
 * type sets are plain fields read by the check methods, and the two maps back the cache checks
 * through AdCacheRegistry. Callbacks are delivered on the calling thread and skipped when null.
 */
package com.wc.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.belsaro.ads.AdCacheRegistry;
import com.belsaro.ads.AdInfoHelper;
import com.belsaro.ads.AdInfoHelper2;
import com.belsaro.ads.EventRecordTask;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the Xiaomi interstitial, keeps the ad switches and caches, and records the ad events.
 */
public class AdManager {
    /**
     * Decoded once at class load. It is the event name for reportClick, reportHighPrice and
     * reportEcpm, and in notifyResult it is also placed between the bidding and timeout values.
     */
    public static String NAME = AdInfoHelper2.decode(new byte[]{}, new byte[]{});

    /**
     * The holder class defers creating the instance until first use, and class initialization
     * makes that thread-safe.
     */
    public static class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public final EventCache eventCache = new EventCache();
    /**
     * One thread, so events are written in the order record is called.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by record when each task is built, so changing it affects only later events.
     */
    public int maxSize = 10;

    public boolean loadAllowed;
    public boolean checkExpired;
    public boolean useConfigPosition;
    public boolean fallbackChain;
    public boolean autoCloseEnabled;
    public boolean pending;
    public int maxEcpm;
    public long lastCloseTime;
    public final Set<Integer> platformTypes = new HashSet<>();
    public final Set<Integer> showTypes = new HashSet<>();
    public final Set<Integer> readyTypes = new HashSet<>();
    public final Set<Integer> fallbackTypes = new HashSet<>();
    public final Set<Integer> biddingTypes = new HashSet<>();
    public final Set<Integer> timeoutTypes = new HashSet<>();
    public final Map<String, Integer> memoryCache = new HashMap<>();
    public final Map<String, Integer> diskCache = new HashMap<>();
    public MMFullScreenInterstitialAd currentAd;
    public MMFeedAd feedAd;
    public View bannerView;

    public void loadInterstitial(Activity activity, String positionId, AdCallback callback) {
        // Only this method sets pending, and only resetPending clears it.
        pending = true;
        // Each call builds a fresh listener and a fresh MMAdFullScreenInterstitial, so overlapping
        // loads share no listener state here.
        InterstitialLoadListener listener = new InterstitialLoadListener(this, positionId, callback, activity,
                AdInfoHelper2.decode(new byte[]{}, new byte[]{}), true, 0);
        listener.tag = positionId;
        new MMAdFullScreenInterstitial(positionId).load(listener);
    }

    private void record(Context context, int slotKey, String event, String param, String source, String action) {
        // Runs on the background executor, not on the caller's thread; reportEcpm and notifyResult
        // pass a null context.
        executor.execute(new EventRecordTask(eventCache, slotKey, event, param, source, action, maxSize, context));
    }

    private void recordLater(Context context, int slotKey, String event, String param, String source, String action, int delay) {
        // The delay is in milliseconds on the main looper, and the record then still runs on the
        // executor, e.g. delay 500 queues it about half a second later.
        mainHandler.postDelayed(() -> record(context, slotKey, event, param, source, action), delay);
    }

    /**
     * The code becomes the slot key, and only event, msg, placementId and slotId are kept; a and
     * sceneId are dropped.
     */
    public void reportEvent(Context context, String a, String placementId, String sceneId, String event, String slotId, int code, String msg) {
        record(context, code, event, msg, placementId, slotId);
    }

    public void reportClick(Activity activity) {
        record(activity, 4, NAME, "", "", "");
    }

    /**
     * Rewards are recorded under slot key 5 after the delay, with the ad key as the parameter.
     */
    public void reportReward(Activity activity, String slotId, String event, String adKey, String adId, String b, int delay) {
        recordLater(activity, 5, event, adKey, slotId, adId, delay);
    }

    /**
     * Landing pages use slot key 4, the same key as clicks, with the URL as the parameter.
     */
    public void reportLanding(Activity activity, String slotId, String event, String url, String adId, String b, int delay) {
        recordLater(activity, 4, event, url, slotId, adId, delay);
    }

    /**
     * Records a key 4 event with the title after the delay; it starts no new load.
     */
    public void scheduleRetry(Activity activity, String positionId, String event, String adId, String title, MMFeedAd slot, int delay) {
        recordLater(activity, 4, event, title, positionId, adId, delay);
    }

    public void reportFeed(Activity activity, String positionId, String title, String adId, String event, MMFeedAd slot, int code, String msg) {
        record(activity, code, event, msg, positionId, adId);
    }

    public void reportFailure(Activity activity, String placementId, String event, String scene, int code, String msg) {
        record(activity, code, event, msg, placementId, scene);
    }

    /**
     * The eCPM is stored as text under slot key 1, e.g. 120 becomes "120".
     */
    public void reportHighPrice(Activity activity, int ecpm) {
        record(activity, 1, NAME, String.valueOf(ecpm), "", "");
    }

    public static void reportEcpm(AdManager manager, Object info) {
        // Reads the eCPM, ad type and ad id from the info map; a missing or non-numeric eCPM is
        // recorded as "-1".
        manager.record(null, 1, NAME, String.valueOf(AdInfoHelper.getEcpm(info)), AdInfoHelper.getAdType(info), AdInfoHelper.getAdId(info));
    }

    public static void notifyResult(AdManager manager, boolean handled, int index, boolean bidding, boolean timeout, int type) {
        // Each value goes in as text, e.g. handled true and index 2 give "true" and "2", and the
        // last field joins bidding, NAME and timeout.
        manager.record(null, type, NAME, String.valueOf(handled), String.valueOf(index), bidding + NAME + timeout);
    }

    public static void dispatchCallback(AdManager manager, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    /**
     * Only the code reaches the callback; msg is not passed on.
     */
    public static void dispatchError(AdManager manager, AdCallback callback, int code, String msg) {
        dispatchCallback(manager, callback, code);
    }

    public void dispatchResult(AdCallback callback, int code) {
        dispatchCallback(this, callback, code);
    }

    public void clearListeners() {
        if (feedAd != null) {
            // Clears the feed ad's listener field but keeps the ad reference; releaseAd drops
            // both.
            feedAd.listener = null;
        }
    }

    public void releaseAd() {
        // Detaches the banner only if it has a parent, then drops both references, so a second
        // call has nothing left to do.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
        feedAd = null;
    }

    public void resetPending() {
        pending = false;
    }

    public boolean isLoadAllowed() {
        return loadAllowed;
    }

    public boolean isAdAllowed(Set<Integer> slotConfig, int type, boolean flag) {
        // Both must hold, e.g. flag true with type 3 in slotConfig gives true, while flag false
        // always gives false.
        return flag && slotConfig.contains(type);
    }

    public boolean tryPlay(boolean enabled, int type, boolean flag) {
        // type is not consulted; the result is enabled and flag together.
        return enabled && flag;
    }

    /**
     * The type sets start empty, so this check and the ones below return false until types are
     * added.
     */
    public boolean isPlatformEnabled(int type) {
        return platformTypes.contains(type);
    }

    public boolean canShow(int type) {
        return showTypes.contains(type);
    }

    public boolean isReady(int type) {
        return readyTypes.contains(type);
    }

    public boolean canFallback(int type) {
        return fallbackTypes.contains(type);
    }

    public boolean isBiddingSlot(int type) {
        return biddingTypes.contains(type);
    }

    public boolean isTimeoutAllowed(int type) {
        return timeoutTypes.contains(type);
    }

    public boolean tryShowCache(Activity activity, int type, String positionId, String adType, String adId, String weight, int ecpm, boolean bidding) {
        // Only the memory map, the position id and the type decide the result; the other arguments
        // are not read.
        return AdCacheRegistry.Holder.instance.hasMemory(memoryCache, positionId, type);
    }

    public boolean loadFromCache(Activity activity, int type, String positionId, String adType, String adId, String weight, int ecpm) {
        // Same check against diskCache, which AdCacheRegistry.hasDisk answers exactly like
        // hasMemory.
        return AdCacheRegistry.Holder.instance.hasDisk(diskCache, positionId, type);
    }
}
