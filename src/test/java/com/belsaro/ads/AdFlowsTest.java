package com.belsaro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.mi.MiAdManager;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.BallBlast.GameActivity;
import com.wc.ads.AdManager;
import com.wc.ads.FeedAdListener;
import com.wc.ads.FeedAdLoader;
import com.wc.ads.InterstitialLoadListener;
import com.wc.ads.OnceResultCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    /**
     * Records every result code in call order, so a test can compare the whole sequence as one
     * list.
     */
    static class Codes extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code) {
            codes.add(code);
        }
    }

    static GameActivity game() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward and runs whatever is due by then; idle(0) runs
     * only work that is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashShowsOverTheGameReportsAndCloses() {
        GameActivity activity = game();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Right after setup the content holds three children, and after 3000 ms it holds two, so
        // the splash view is taken down once its display time has passed.
        assertEquals(3, content.getChildCount());
        idle(3000);
        assertEquals(2, content.getChildCount());

        Codes codes = new Codes();
        AdLoader loader = new AdLoader(activity, "", codes);
        loader.load();
        loader.onError(new MMAdError(1, "no fill"));
        loader.onAdClicked();
        // Load reports 1, the error reports 3 and the click reports 4. After the error the loader
        // no longer holds its container and ViewState.value is 1.
        assertEquals(List.of(1, 3, 4), codes.codes);
        assertNull(loader.container);
        assertEquals(1, ViewState.value);

        // With a null callback the codes come through the AdEventReporter built on codes instead.
        // Its onClose detaches the container, adds 2 and sets ViewState.value back to 0.
        AdLoader contextMode = new AdLoader(activity, "", null);
        contextMode.load();
        new AdEventReporter(contextMode, (Context) activity, "", "", "", codes).onClose();
        assertNull(contextMode.container.getParent());
        assertEquals(List.of(1, 3, 4, 2), codes.codes);
        assertEquals(0, ViewState.value);
    }

    @Test
    public void bannerFeedReportsClosesAndFallsBackToExpress() {
        GameActivity activity = game();
        AdManager manager = AdManager.Holder.INSTANCE;
        ViewGroup banner = (ViewGroup) manager.bannerView;
        assertEquals(2, banner.getChildCount());
        manager.feedAd.listener.onAdError(manager.feedAd, new MMAdError(1, "no fill"));
        // An error on the feed ad adds a third child to the banner, and clicking the child at
        // index 1 detaches the whole banner from its parent.
        assertEquals(3, banner.getChildCount());
        banner.getChildAt(1).performClick();
        assertNull(banner.getParent());

        Codes feed = new Codes();
        FeedAdLoader loader = new FeedAdLoader(manager, activity, "", new FrameLayout(activity), feed);
        loader.load();
        // This is the FeedAdListener registered in onFeedAdLoaded. A click clears the slot's
        // listener, yet the reference held here still takes the close and the error, which gives
        // 1, 4, 2, 3.
        FeedAdListener listener = (FeedAdListener) loader.slot.listener;
        listener.onAdShown(loader.slot);
        listener.onAdClicked(loader.slot);
        assertNull(loader.slot.listener);
        listener.onAdClosed(loader.slot);
        listener.onAdError(loader.slot, null);
        assertEquals(List.of(1, 4, 2, 3), feed.codes);

        Codes express = new Codes();
        FrameLayout container = new FrameLayout(activity);
        TTNativeExpressAd ad = new TTNativeExpressAd(activity);
        // In the express fallback, AdLoaderOwner puts the loaded express ad into the container.
        // The second click adds no code, the render failure adds 3, and the dislike choice adds 2
        // and empties the container.
        new AdLoaderOwner(MiAdManager.getInstance().controller, activity, "", container, express).onNativeExpressAdLoad(ad);
        assertEquals(1, container.getChildCount());
        ad.listener.onAdClicked(null, 0);
        ad.listener.onAdClicked(null, 0);
        ad.listener.onRenderFail(null, "bad", 1);
        ad.dislikeCallback.onSelected(0, "", false);
        assertEquals(List.of(1, 4, 3, 2), express.codes);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialReportsEventsAndFallsBackToFullScreen() {
        GameActivity activity = game();
        AdManager manager = AdManager.Holder.INSTANCE;
        Codes codes = new Codes();
        // The interstitial reports shown, click and close as 1, 4, 2. After that, a loaded call
        // with a null ad and a load error each add a 3.
        manager.loadInterstitial(activity, "", codes);
        MMFullScreenInterstitialAd ad = manager.currentAd;
        ad.listener.onAdClicked(ad);
        ad.listener.onAdClosed(ad);
        InterstitialLoadListener load = ((InteractionListenerAdapter) ad.listener).handler.listener;
        assertTrue(load.closed);
        load.onFullScreenInterstitialAdLoaded(null);
        load.onFullScreenInterstitialAdLoadError(new MMAdError(2, "timeout"));
        assertEquals(List.of(1, 4, 2, 3, 3), codes.codes);

        AdController controller = MiAdManager.getInstance().controller;
        // showInterstitial alone leaves the controller without a full-screen ad. Only the
        // loaded-with-null call on the new interstitial's listener starts the full-screen
        // fallback.
        activity.showInterstitial();
        assertNull(controller.fullScreenAd);
        ((InteractionListenerAdapter) manager.currentAd.listener).handler.listener.onFullScreenInterstitialAdLoaded(null);
        assertNotNull(controller.fullScreenAd);
    }

    @Test
    public void rewardVideoGivesOneSuccessOrOneFailure() {
        GameActivity activity = game();
        AdController controller = MiAdManager.getInstance().controller;
        Codes shown = new Codes();
        controller.loadFullScreen(new FullScreenVideoLoader(controller, activity, new OnceResultCallback(shown)), "");
        assertEquals(List.of(1, 6, 5, 2), shown.codes);
        assertNull(controller.fullScreenVideoAd);

        Codes clicked = new Codes();
        controller.loadFullScreen(new FullScreenAdLoader(controller, activity, clicked), "");
        // Two bar clicks produce a single 4 after the close code.
        controller.fullScreenAd.listener.onAdVideoBarClick();
        controller.fullScreenAd.listener.onAdVideoBarClick();
        assertEquals(List.of(1, 5, 2, 4), clicked.codes);

        Codes failed = new Codes();
        FullScreenVideoLoader nullAd = new FullScreenVideoLoader(controller, activity, new OnceResultCallback(failed));
        // A null ad records nothing right away. The three failure codes are present only after
        // posted work has run and onError has been called.
        nullAd.onFullScreenVideoAdLoad(null);
        assertEquals(List.of(), failed.codes);
        idle(0);
        nullAd.onError(1, "no fill");
        assertEquals(List.of(3, 8, 3), failed.codes);
    }

    @Test
    public void eventRecordsFlushWhenASlotIsFull() throws Exception {
        GameActivity activity = game();
        AdController controller = MiAdManager.getInstance().controller;
        // With maxSize 2, the first record stays cached under key 1. The second record fills the
        // slot, so the whole cache is uploaded, leaving it empty and two records at Gs. Waiting on
        // an empty submitted task serves as a barrier behind the report's queued work.
        controller.maxSize = 2;
        Gs.uploaded.clear();
        controller.reportEvent(activity, "slot", "ad", "", 1, "");
        controller.executor.submit(() -> { }).get();
        assertEquals(1, controller.eventCache.get(1).size());
        controller.reportFail(activity, "slot", "", 1);
        controller.executor.submit(() -> { }).get();
        assertTrue(controller.eventCache.isEmpty());
        assertEquals(2, Gs.uploaded.size());

        AdManager manager = AdManager.Holder.INSTANCE;
        // Startup work on the manager's executor is drained first, and then the cache is cleared
        // so that only this failure counts. maxSize 1 makes that single record flush at once as
        // the third upload; maxSize is set to 10 afterwards.
        manager.executor.submit(() -> { }).get();
        manager.eventCache.events.clear();
        manager.maxSize = 1;
        manager.reportFailure(activity, "position", "", "", 3, "");
        manager.executor.submit(() -> { }).get();
        manager.maxSize = 10;
        assertTrue(manager.eventCache.events.isEmpty());
        assertEquals(3, Gs.uploaded.size());
    }
}
