/*
 * Robolectric tests for the game-facing helpers. Each test starts the game through the launcher
 * path in GameStartTest and then covers one area: interstitial and reward calls, background music
 * state, per-key counting and rate limits, the dragable notice icon, and the splash listener.
 * Main-looper time is advanced by hand wherever a helper posts or delays work.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mi.MiAdManager;
import com.math.test.Helper;
import com.wc.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Records MyAdCallback outcomes as strings so that a test can check that exactly one outcome
     * arrived.
     */
    static class Result implements MyAdCallback {
        final List<String> calls = new ArrayList<>();

        public void onSuccess() {
            calls.add("success");
        }

        public void onFailed() {
            calls.add("failed");
        }
    }

    @Test
    public void showInterstitialShowsAnInterstitial() {
        GameActivity activity = GameStartTest.startGame();
        // currentAd is cleared first so the assertion proves this call created a new ad; pending
        // is false once the call returns.
        AdManager.Holder.INSTANCE.currentAd = null;
        activity.showInterstitial();
        assertNotNull(AdManager.Holder.INSTANCE.currentAd);
        assertFalse(AdManager.Holder.INSTANCE.pending);
    }

    @Test
    public void rewardSucceedsOnceShownAndFailsWhenBlocked() {
        GameActivity activity = GameStartTest.startGame();
        Result shown = new Result();
        GameSdk.showRewardAd(activity, shown);
        assertEquals(List.of("success"), shown.calls);

        // With the enabled check on and 5 listed in slotConfig, the reward call reports only
        // onFailed instead of showing.
        MiAdManager.getInstance().controller.checkEnabled = true;
        MiAdManager.getInstance().controller.slotConfig.add(5);
        Result blocked = new Result();
        GameSdk.showRewardAd(activity, blocked);
        assertEquals(List.of("failed"), blocked.calls);

        // Loading finds no Unity player under the hidden names and still hands on to the reward ad
        activity.ShowRewardAd();
        assertEquals(0, Helper.adCallback);
    }

    @Test
    public void backgroundMusicPlaysPausesAndEnds() {
        GameActivity activity = GameStartTest.startGame();
        // Every source reports a 60 s duration. EMULATE makes calls in a wrong player state behave
        // as on a device instead of failing the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        // end() and play() before any track is set leave the music not playing.
        music.end();
        music.play();
        assertFalse(music.isBackgroundMusicPlaying());

        music.playBackgroundMusic("music.ogg", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.setBackgroundVolume(0.2f);
        assertEquals(0.2f, music.getBackgroundVolume(), 0.001f);
        music.pauseBackgroundMusic();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        // After a stop, resume still reports playing and rewind keeps it playing. end() stops the
        // music and leaves the volume at 0.
        music.stopBackgroundMusic();
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.rewindBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.end();
        assertFalse(music.isBackgroundMusicPlaying());
        assertEquals(0.0f, music.getBackgroundVolume(), 0.0f);
    }

    @Test
    public void limitCountCountsAndLimitsPerKey() throws Exception {
        GameStartTest.startGame();
        // Counts are kept per key: "a" gives false, false, then true on its third count and false
        // on its fourth, while "b" stays separate.
        LimitCount limit = new LimitCount(50, 3, 30);
        assertFalse(limit.count("a"));
        assertFalse(limit.count("a"));
        assertFalse(limit.count("b"));
        assertTrue(limit.count("a"));
        assertFalse(limit.count("a"));

        assertFalse(limit.limit("a"));
        assertFalse(limit.limit("a"));
        // The two limit calls on "a" give false. After sleeping past the 50 ms window, the next
        // call on "a" gives true once, while "b" gives false.
        Thread.sleep(60);
        assertFalse(limit.limit("b"));
        assertTrue(limit.limit("a"));
        assertFalse(limit.limit("a"));
        // its base time is looked up by a hidden name: the day gate stays closed
        assertFalse(limit.pass());
    }

    @Test
    public void probNoticeShowsTogglesDragsAndHides() {
        GameActivity activity = GameStartTest.startGame();
        ProbNotice notice = new ProbNotice(activity);
        // show posts its views, so the looper must run before they can be looked up.
        notice.show("terms");
        idle(0);
        ImageView icon = GameStartTest.noticeView(activity, ImageView.class);
        ScrollView box = GameStartTest.noticeView(activity, ScrollView.class);
        assertEquals("terms", ((TextView) box.getChildAt(0)).getText().toString());

        // The first click shows the box. The second hides it after a delay, which the 300 ms idle
        // covers.
        icon.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        icon.performClick();
        idle(300);
        assertEquals(View.GONE, box.getVisibility());

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The icon is dragged half a screen right and 50 px up. On release it ends at the right
        // edge (width minus icon width), and the upward move shows in topMargin as 0.7 of the
        // screen height minus 50.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + width / 2f, 250, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + width / 2f, 250, 0));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(width - icon.getWidth(), lp.leftMargin);
        assertEquals((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.7) - 50, lp.topMargin);

        // hide also posts its work; after idling, the icon's container is no longer attached.
        notice.hide();
        idle(0);
        assertNull(icon.getParent().getParent());
    }

    @Test
    public void splashListenerGetsShownThenHidden() {
        GameActivity activity = GameStartTest.startGame();
        // The startup splash is allowed to run out first, so the show and hide recorded here
        // belong to this listener; the hide comes after another 3000 ms.
        idle(3000);
        List<String> events = new ArrayList<>();
        UnitySplashSDK.getInstance().onCreate(activity, new SplashScreen.SplashListener() {
            public void onSplashShow() {
                events.add("show");
            }

            public void onSplashHide() {
                events.add("hide");
            }
        });
        assertEquals(List.of("show"), events);
        idle(3000);
        assertEquals(List.of("show", "hide"), events);
    }
}
