/*
 * At process start, initializes GameSdk with a callback that opens GameActivity.
 * FLAG_ACTIVITY_NEW_TASK is required because the start comes from an application context, not an
 * activity.
 */
package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(GameApplication.this, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
