/*
 * A Runnable that applies one ProbNotice view action chosen by a code, so a caller can post each
 * step to run later on its own.
 */
package com.belsaro.ads;

import com.game.BallBlast.ProbNotice;

public class ProbNoticeTask implements Runnable {
    public final ProbNotice notice;
    public final int action;// 0:hideScrollView, 1:hideContainer, 2:showContainer, 3:hideInfoBoxAnimated

    public ProbNoticeTask(ProbNotice notice, int action) {
        this.notice = notice;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ProbNotice.hideScrollView(notice);
                break;
            case 1:
                ProbNotice.hideContainer(notice);
                break;
            case 2:
                ProbNotice.showContainer(notice);
                break;
            // Any code other than 0, 1 or 2, negatives included, runs the animated info-box hide,
            // not only 3.
            default:
                ProbNotice.hideInfoBoxAnimated(notice);
                break;
        }
    }
}
