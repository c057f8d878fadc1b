/*
 * Shared holder that builds and shows a ProbNotice on request. Each call stores a new notice in
 * place of the old one; the old one is not hidden here.
 */
package com.game.privacy;

import android.app.Activity;

import com.game.BallBlast.ProbNotice;

public class PrivacyManager {
    private static final PrivacyManager instance = new PrivacyManager();
    public ProbNotice notice;

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void showFloatPrivacy(Activity activity) {
        notice = new ProbNotice(activity);
        notice.show();
    }
}
