/*
 * One shared entry point that registers the listener on SplashScreen before attaching it to the
 * activity, so the listener is in place first.
 */
package com.game.BallBlast;

import android.app.Activity;

public class UnitySplashSDK {
    private static final UnitySplashSDK instance = new UnitySplashSDK();

    public static UnitySplashSDK getInstance() {
        return instance;
    }

    public void onCreate(Activity activity, SplashScreen.SplashListener listener) {
        SplashScreen.getInstance().setSplashListener(listener);
        SplashScreen.attach(activity);
    }
}
