/*
 * Reports the appearance and removal of a view held by the UnityPlayer to one listener stored on a
 * lazily created shared instance. attach reads the player from the activity's direct superclass
 * and the view from the player, both by reflection. It then forwards the view's window attach and
 * detach to the listener. If a field is missing or the view is null, it reports show at once and
 * hide three seconds later instead.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gameld.nxns.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    /**
     * Only onSplashHide must be implemented; onSplashShow does nothing by default.
     */
    public interface SplashListener {
        default void onSplashShow() {
        }

        void onSplashHide();
    }

    private static SplashScreen instance;

    private static final Object LOCKER = new Object();

    private SplashListener splashListener;

    /**
     * Only the immediate superclass is searched, and a null view is routed to the fallback by
     * throwing IllegalAccessException. Because the fallback calls onShow before returning, a
     * listener set on the returned instance afterwards misses that show.
     */
    public static SplashScreen attach(Activity activity) {
        try {
            Field playerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerField.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) playerField.get(activity);
            Field splashField = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            splashField.setAccessible(true);
            View splashView = (View) splashField.get(unityPlayer);
            if (splashView != null) {
                // Each later attach or detach of the view fires the matching event again.
                splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    public void onViewAttachedToWindow(View v) {
                        SplashScreen.onShow();
                    }

                    public void onViewDetachedFromWindow(View v) {
                        SplashScreen.onHide();
                    }
                });
            } else {
                throw new IllegalAccessException();
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
            onShow();
            // The delay uses the main looper of UnityPlayer.currentActivity, not that of the
            // activity passed in.
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is read when the event fires, so events that arrive before setSplashListener
     * are dropped.
     */
    private static void onHide() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) {
            listener.onSplashHide();
        }
    }

    private static void onShow() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) {
            listener.onSplashShow();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }
}
