package com.belsaro.ads;

import com.game.BallBlast.GameActivity;
import com.game.BallBlast.GameSdk;
import com.game.BallBlast.Loading;

/**
 * For a GameActivity: shows the reward ad once Loading is up. For a Runnable: the privacy callback.
 */
public class CallbackBridge implements Loading.LoadingCallback, Runnable {
    public final GameActivity activity;
    public final Runnable runnable;

    public CallbackBridge(GameActivity activity) {
        this.activity = activity;
        this.runnable = null;
    }

    public CallbackBridge(Runnable runnable) {
        this.activity = null;
        this.runnable = runnable;
    }

    @Override
    public void onLoading(Loading loading) {
        GameActivity.runRewardAd(activity, loading);
    }

    @Override
    public void run() {
        GameSdk.runCallback(runnable);
    }
}
