/*
 * Shows a full-window overlay with a spinner and a label over the current Unity activity, pausing
 * the player while it is up and resuming it when it goes. One shared instance is created lazily.
 * Its constructor walks the activity's class hierarchy and reads a UnityPlayer field by
 * reflection; without that player, show does nothing. show builds the overlay on the UI thread and
 * arms a five-second automatic hide, and hide cancels that timer and removes the overlay on the UI
 * thread. observe hides the overlay when the first child view is added to the window's decor view.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gameld.nxns.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading {
    /**
     * Called by show(LoadingCallback) right after show() has queued the overlay, while LOCKER is
     * still held.
     */
    public interface LoadingCallback {
        void onLoading(Loading loading);
    }

    /**
     * Set once by getInstance and never reset by this class, so it keeps the views of whichever
     * activity was current when they were built.
     */
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    private static final Object LOCKER = new Object();

    /**
     * Set by show(LoadingCallback) and cleared only by hide(boolean); the timed hide through
     * delayTask leaves it true.
     */
    private boolean isLoading = false;
    /**
     * Stays null when no matching class or field was found; show then returns at once, and
     * hideLoadingView neither resumes nor detaches.
     */
    private UnityPlayer mUnityPlayer;
    /**
     * Non-null from createLoadingView until hideLoadingView, which lets show choose between
     * rebuilding and a first display.
     */
    private FrameLayout loadingView;
    /**
     * Bound to the main looper so delayTask touches views on the same thread that created them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            Loading.this.hideLoadingView(true);
        }
    };

    /**
     * Expects UnityPlayer.currentActivity to be set. getDeclaredField sees only fields declared on
     * one exact class, so the loop first climbs superclasses until the name matches. Reflection
     * failures are swallowed and leave the player null.
     */
    public Loading() {
        Class<?> cls = UnityPlayer.currentActivity.getClass();
        try {
            while (cls != null) {
                if (cls.getName().equals(StringFog.decrypt( new byte[]{}, new byte[]{}))) {
                    break;
                }
                cls = cls.getSuperclass();
            }
            if (cls == null) {
                return;
            }
            Field playerField = cls.getDeclaredField(StringFog.decrypt( new byte[]{}, new byte[]{}));
            playerField.setAccessible(true);
            mUnityPlayer = (UnityPlayer) playerField.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

    }

    private void createLoadingView() {
        //暂停游戏
        mUnityPlayer.pause();
        //创建加载View
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        //加载动画
        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        // getIdentifier returns 0 when no drawable of that name exists, and the platform's default
        // spinner is then kept.
        @SuppressLint("DiscouragedApi") int anim = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt( new byte[]{}, new byte[]{}), StringFog.decrypt( new byte[]{},
                new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (anim > 0) {
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(anim));
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        loadingView.addView(progressBar);

        TextView loadingViewLabel = new TextView(UnityPlayer.currentActivity);
        // Only the language of the first configured locale is compared, so every English region
        // gets the first label and every other language gets the second.
        if (UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0).getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            loadingViewLabel.setText(StringFog.decrypt( new byte[]{}, new byte[]{}));
        } else
            loadingViewLabel.setText(StringFog.decrypt( new byte[]{}, new byte[]{}));
        loadingViewLabel.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        loadingViewLabel.setTextSize(18);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER;
        // The 80 is in raw pixels, not dp, and it pushes the centred label below the centred
        // spinner.
        labelParams.setMargins(0, 80, 0, 0);
        loadingViewLabel.setLayoutParams(labelParams);
        loadingView.addView(loadingViewLabel);


        //显示加载View
        loadingView.setClickable(true);
        // The clickable overlay fills the window, so touches land on it rather than on the game
        // underneath.
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    /**
     * Under LOCKER, the second null check stops two racing first callers from both constructing an
     * instance.
     */
    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    /**
     * A no-op when no overlay exists, so repeated hides are harmless. show's rebuild path passes
     * false so the player stays paused between removing the old overlay and creating the new one.
     */
    private synchronized void hideLoadingView(boolean resume) {
        if (loadingView == null) return;
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (resume)
                mUnityPlayer.resume();
            ViewGroup decorView = decorView();
            decorView.removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    /**
     * Builds a resource name from a prefix plus the lower-cased input with spaces replaced. It
     * returns that resource's string, or the input unchanged when getIdentifier gives 0. A null
     * input fails at toLowerCase.
     */
    public String i18n(String str) {
        String s;
        android.content.res.Resources activityRes = UnityPlayer.currentActivity.getResources();
        int resourceId = activityRes.getIdentifier(StringFog.decrypt( new byte[]{}, new byte[]{}) + str.toLowerCase().replace(" ", StringFog.decrypt( new byte[]{}, new byte[]{})), StringFog.decrypt( new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (resourceId > 0) {
            s = activityRes.getString(resourceId);
        } else {
            s = str;
        }
        return s;
    }

    /**
     * Replaces any hierarchy listener already on the decor view, and returns false only when there
     * is no decor view.
     */
    public boolean observe() {
        final ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) return false;
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // 仅构造日志文本，不输出
                StringFog.decrypt( new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt( new byte[]{}, new byte[]{})).append(child.getClass());
                // Clearing the listener first makes it one-shot. createLoadingView also adds a
                // child to this view, so an overlay shown while the listener is installed is
                // removed by its own addition.
                rootView.setOnHierarchyChangeListener(null);
                Loading.this.hide();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // 仅构造日志文本，不输出
                StringFog.decrypt( new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt( new byte[]{}, new byte[]{})).append(child.getClass());
            }
        });
        return true;
    }

    /**
     * If an overlay already exists, it is rebuilt without arming a new timer, so any pending
     * timeout still applies. Returning this lets the caller chain timeout to change the delay.
     */
    public Loading show() {
        if (mUnityPlayer == null) return this;
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingView();
            }
        });
        // A chained call such as show().timeout(10000) removes this 5000 ms task and posts one at
        // 10 s instead.
        timeout(5000);
        return this;
    }

    public Loading timeout(final int timeout) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, timeout);
        return this;
    }

    /**
     * The flag and timer are handled on the calling thread before the UI-thread removal, so a
     * pending delayTask cannot fire after this hide.
     */
    public void hide(final boolean resume) {
        isLoading = false;
        handler.removeCallbacks(delayTask);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }

    /**
     * The check before and inside the lock lets only one caller through until hide resets
     * isLoading. The callback runs on the caller's thread, possibly before the overlay is on
     * screen, and a null callback throws only after show has run.
     */
    public void show(LoadingCallback loadingCallback) {
        if (isLoading) return;
        synchronized (LOCKER) {
            if (isLoading) return;
            isLoading = true;
            show();
            loadingCallback.onLoading(this);
        }
    }
}
