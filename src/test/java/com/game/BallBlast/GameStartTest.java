/*
 * Tests the launch path: StartActivity shows a dialog, and its OK button leads to GameActivity
 * while Cancel leads nowhere. They also check what the game sets up on start, quitting, and the
 * static online-start gate that decides whether ad views are added. The launch and startGame
 * helpers here are reused by the other game tests.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    /**
     * Starts StartActivity from the app's launcher intent and presses the given button on the
     * latest AlertDialog. It drains the looper, asserts that StartActivity finishes, and returns
     * the next activity intent it started, which is null when none was started.
     */
    static Intent launch(int button) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * GameActivity is built from the intent produced by pressing OK, so every caller goes through
     * the real launch path.
     */
    static GameActivity startGame() {
        Intent intent = launch(AlertDialog.BUTTON_POSITIVE);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /**
     * Assumes the notice's container is the decor view's last child. Returns its first direct
     * child of the given type, or null.
     */
    static <T extends View> T noticeView(GameActivity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup container = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (type.isInstance(container.getChildAt(i))) return type.cast(container.getChildAt(i));
        }
        return null;
    }

    @Test
    public void okStartsTheGameWithUnityViewAndNotice() {
        GameActivity activity = startGame();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The first content child is the UnityPlayer, and both UnityPlayer and MiAdManager point
        // to this activity.
        assertTrue(content instanceof UnityPlayer);
        assertEquals(activity, UnityPlayer.currentActivity);
        assertTrue(noticeView(activity, ImageView.class).isShown());
        assertEquals(activity, MiAdManager.getInstance().activity);
    }

    @Test
    public void cancelStartsNoGame() {
        assertNull(launch(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void quitGameFinishesTheActivity() {
        GameActivity activity = startGame();
        activity.AD_QuitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineStartGateKeepsAdsAway() {
        assertTrue(StartActivity.onlineStartTimeCallback.getAsBoolean());
        GameActivity activity = startGame();
        int withAds = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
        // With the gate true, startup leaves three content children. A GameActivity built with the
        // gate false has only one, so no ad views are added.
        StartActivity.onlineStartTimeCallback = () -> false;
        GameActivity gated = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(3, withAds);
        assertEquals(1, ((ViewGroup) gated.findViewById(android.R.id.content)).getChildCount());
    }
}
