/*
 * Click listener that hands the clicked view, together with the notice it was built for, to
 * ProbNotice.onIconClick.
 */
package com.belsaro.ads;

import android.view.View;

import com.game.BallBlast.ProbNotice;

public class ProbNoticeClickListener implements View.OnClickListener {
    public final ProbNotice notice;

    public ProbNoticeClickListener(ProbNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        ProbNotice.onIconClick(notice, v);
    }
}
