/*
 * Static glue between the game and MiAdManager. initialization, given the Application, sets a
 * privacy-agreed callback and a time check on StartActivity, fills the ad library's slot
 * identifiers and initializes the app with the game's AppId and AppKey. activityOnCreate shows the
 * privacy float, initializes the manager for the activity and shows the splash ad. The remaining
 * methods show interstitials and reward videos and run the exit flow.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gameld.nxns.mi.StringFog;
import com.belsaro.ads.CallbackBridge;

public class GameSdk {

    public static void initialization(Application application, Runnable runnable) {
        // Wraps the runnable so StartActivity can run it once the user has agreed to the privacy
        // terms.
        StartActivity.sUserAgreedPrivacyCallback = new CallbackBridge(runnable);
        // online start is enabled only after a fixed point in time
        StartActivity.onlineStartTimeCallback = () -> System.currentTimeMillis() > 1755878400000L;
        // Only the splash slot comes from the game's Constans; the other slots are decoded here
        // directly.
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
        MiAdManager.getInstance().initApp(application, Constans.AppId, Constans.AppKey, StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
    }

    private static void invokeRunnable(Runnable runnable) {
        runnable.run();
    }

    public static void activityOnCreate(GameActivity activity) {
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity,80,75);
        MiAdManager.getInstance().showAdSplash(activity);
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    /**
     * Maps MiAdCallback to MyAdCallback one to one, so the caller sees success or failure just as
     * the manager reports it.
     */
    public static void showRewardAd(GameActivity activity, MyAdCallback myAdCallback) {
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }
        });
    }

    /**
     * Runs the runnable synchronously on the calling thread.
     */
    public static void runCallback(Runnable runnable) {
        invokeRunnable(runnable);
    }

    public static void exit(GameActivity activity) {
        MiAdManager.getInstance().exit(activity);
    }
}
