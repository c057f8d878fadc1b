/*
 * Unity activity that connects game events to the ad flow in GameSdk. On create, it runs GameSdk's
 * privacy, manager and splash setup after the Unity player starts. Interstitials go straight to
 * GameSdk. A reward request shows a Loading overlay. runRewardAd shows the reward ad under a given
 * overlay, reports 1 on success or 0 on failure to Helper, and hides the overlay in both cases.
 */
package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.gameld.nxns.mi.StringFog;
import com.belsaro.ads.CallbackBridge;
import com.math.test.Helper;

public class GameActivity extends UnityPlayerActivity {

    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because Android needs a window feature to be set before
        // any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{},new byte[]{});
        StringFog.decrypt(new byte[]{},new byte[]{});
        GameSdk.showInterstitial();
    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{},new byte[]{});
        StringFog.decrypt(new byte[]{},new byte[]{});
        Loading.getInstance().show(new CallbackBridge(this));
    }


    private void showRewardAdWithLoading(Loading loading) {
        // Captures the loading overlay so each outcome can hide it, whichever callback fires.
        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onSuccess() {
                Helper.setADCallback(1);
                loading.hide();
            }

            @Override
            public void onFailed() {
                Helper.setADCallback(0);
                loading.hide();
            }
        });
    }

    public static void runRewardAd(GameActivity activity, Loading loading) {
        activity.showRewardAdWithLoading(loading);
    }

    public void d(String tag, String msg) {
        StringFog.decrypt(new byte[]{},new byte[]{});
        StringFog.decrypt(new byte[]{},new byte[]{});
        StringFog.decrypt(new byte[]{},new byte[]{});
    }
}
