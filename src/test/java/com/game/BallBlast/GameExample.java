/*
 * A scripted play session runs the game's entry points one after another. Each step prints its
 * result, or its exception with the first stack frame, and then the main looper is drained.
 * Between the steps, the window is drawn into a PNG file.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.math.test.Helper;
import com.wc.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the game as a user would and plays the Unity engine's part: calls what the game's scripts call.
 * Run with the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameExample {

    interface Call {
        Object run() throws Exception;
    }

    /**
     * Throwable is caught so that one failing step is printed and the session goes on. The looper
     * is drained after every step, failed or not, so work a step posted runs before the next step
     * starts.
     */
    static void call(String name, Call call) {
        String result;
        try {
            result = String.valueOf(call.run());
        } catch (Throwable t) {
            result = t + " at " + t.getStackTrace()[0];
        }
        System.out.println(name + " -> " + result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        GameActivity activity = GameStartTest.startGame();
        System.out.println("launcher -> OK pressed, " + activity.getClass().getSimpleName() + " up");
        // Three seconds of looper time let the splash reach its display time; two content children
        // afterwards mean it has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("splash ad -> closed after its display time: " + (((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 2));
        call("showInterstitial()", () -> {
            activity.showInterstitial();
            return "interstitial shown: " + (AdManager.Holder.INSTANCE.currentAd != null);
        });
        call("ShowRewardAd()", () -> {
            activity.ShowRewardAd();
            return "Helper.adCallback=" + Helper.adCallback;
        });
        call("BackgroundMusic.play()", () -> {
            BackgroundMusic music = BackgroundMusic.getInstance(activity);
            music.play();
            return "playing=" + music.isBackgroundMusicPlaying();
        });
        call("LimitCount", () -> {
            LimitCount limit = new LimitCount(60000, 3, 1);
            return "count(a) x3=" + limit.count("a") + "," + limit.count("a") + "," + limit.count("a")
                    + " limit(a) x2=" + limit.limit("a") + "," + limit.limit("a") + " pass()=" + limit.pass();
        });
        call("ProbNotice", () -> {
            // noticeView searches the decor view's last child. Clicking the notice icon should
            // show its ScrollView.
            GameStartTest.noticeView(activity, ImageView.class).performClick();
            return "icon click opened the info box: " + GameStartTest.noticeView(activity, ScrollView.class).isShown();
        });
        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size, which relies on the native
        // graphics mode set on the class. The target directory must exist, or FileOutputStream
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/game-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot -> target/game-screen.png");
        call("AD_QuitGame()", () -> {
            // Quitting comes last because it finishes the activity.
            activity.AD_QuitGame();
            return "finishing=" + activity.isFinishing();
        });
    }
}
