/*
 * Puts a draggable floating icon over an activity's window; tapping it fades a scrollable text box
 * in or out beside the icon. The views are built on the first show and reused after that. Adding
 * and removing the container is deferred by posting ProbNoticeTask objects built with this
 * instance and a number, and the static methods at the end give outside classes access to the
 * private operations. Touch handling tells taps from drags with a 5-pixel threshold, keeps drags
 * on screen and snaps the icon to the nearer side edge.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gameld.nxns.mi.StringFog;
import com.belsaro.ads.ProbNoticeTask;
import com.belsaro.ads.ProbNoticeClickListener;

public class ProbNotice {
    private final Activity context;
    /**
     * Null until the first show, so it also marks whether setupViews has run.
     */
    private ViewGroup decorView;
    private FrameLayout container;
    private TextView infoView;
    private ImageView iconView;
    private ScrollView scrollView;
    /**
     * Replaced only by a non-null, non-empty argument to show(String).
     */
    private String infoText;

    public ProbNotice(Activity context) {
        this(context, "");
    }

    public ProbNotice(Activity context, String infoText) {
        this.context = context;
        this.infoText = infoText;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 58 dp at density 2.75
     * gives 159.5 + 0.5 = 160.
     */
    private int dp2px(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Taken from the system display metrics rather than the activity window; these bounds are used
     * for dragging, snapping and box placement.
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Hides the box at once with no animation, which has the same effect as hideScrollView.
     */
    private void hideInfoBoxAnimated() {
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Runs once, from the first show. It builds the container, icon and hidden text box, then
     * wires the tap and drag handling.
     */
    private void setupViews() {
        // 创建主容器，全屏
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);

        // 浮动图标
        iconView = new ImageView(context);

        // When no drawable of that name exists, getIdentifier returns 0 and a system image is used
        // instead.
        @SuppressLint("DiscouragedApi") int iconResId = context.getResources().getIdentifier(StringFog.decrypt( new byte[]{}, new byte[]{}), StringFog.decrypt( new byte[]{}, new byte[]{}), context.getPackageName());
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        } else {
            iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        }

        int size = dp2px(58);

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size);
        iconParams.leftMargin = 0; // 左侧靠边
        // The icon starts on the left edge, 70% down the screen; on a 2400-pixel-tall screen
        // topMargin is 1680.
        iconParams.topMargin = (int) (getScreenHeight() * 0.7); // 0.7比例

        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        // 介绍文本弹窗
        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        infoView = new TextView(context);
        // An alpha byte of 0xcc is 204/255, about 80% opaque.
        infoView.setBackgroundColor(0xccffffff);  // 半透明白色
        infoView.setTextColor(Color.BLACK);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        // The box starts hidden; toggleInfoBox is what makes it visible.
        scrollView.setVisibility(View.GONE);
        container.addView(scrollView);

        // 点击事件
        iconView.setOnClickListener(new ProbNoticeClickListener(this));

        // 拖动逻辑
        setupDragLogic();

        // 子视图可绘制到容器边界之外
        container.setClipChildren(false);
        // With clipping off, a box placed partly outside the container's bounds still draws.
        container.setClipToPadding(false);
    }

    /**
     * Adding a view that already has a parent throws, so show posts this only when the container
     * has no parent.
     */
    private void showContainer() {
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    private void removeContainer() {
        decorView.removeView(container);
    }

    private void onIconClick(View v) {
        // 切换弹窗显示/隐藏
        toggleInfoBox();
    }

    /**
     * Each gesture's state lives in the listener's fields and is reset on ACTION_DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDragLogic() {
        iconView.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates at the press, and the icon's margins at that moment.
            float downX, downY;
            int origX, origY;
            boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = lp.leftMargin;
                        origY = lp.topMargin;
                        isDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 如果弹窗显示，禁止拖动图标
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            // While the box is visible, moves are consumed but the icon stays put.
                            // isDragging stays false, so the release counts as a tap and closes
                            // the box.
                            return true;
                        }
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // Below 5 pixels on both axes the gesture is still a tap; a dx of 3 does
                        // not start a drag. Once set, dragging lasts until the next press.
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }
                        if (isDragging) {
                            int newX = origX + dx;
                            int newY = origY + dy;
                            // Margins are clamped to the screen; with a 1080-pixel width and a
                            // 160-pixel icon, leftMargin stays within 0 to 920.
                            int maxX = getScreenWidth() - v.getWidth();
                            int maxY = getScreenHeight() - v.getHeight();
                            newX = Math.max(0, Math.min(newX, maxX));
                            newY = Math.max(0, Math.min(newY, maxY));
                            lp.leftMargin = newX;
                            lp.topMargin = newY;
                            v.setLayoutParams(lp);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // onTouch consumes every event, so performClick is the only way a tap
                        // reaches the click listener set in setupViews.
                        if (!isDragging) {
                            // 点击事件
                            iconView.performClick();
                        } else {
                            // 拖动结束，自动贴边
                            int iconCenterX = lp.leftMargin + v.getWidth() / 2;
                            // The icon snaps to the side nearer its centre. With leftMargin 500
                            // and width 160, the centre 580 is not less than 540, so the icon
                            // snaps right to 920.
                            int screenCenter = getScreenWidth() / 2;
                            if (iconCenterX < screenCenter) {
                                lp.leftMargin = 0;
                            } else {
                                lp.leftMargin = getScreenWidth() - v.getWidth();
                            }
                            v.setLayoutParams(lp);
                            iconView.bringToFront();
                        }
                        return true;
                }
                // Any other action, such as a cancel, leaves the margins as they were during the
                // drag.
                return false;
            }
        });
    }

    /**
     * The box's size and side are recomputed on every call from the icon's current margins, then
     * it fades over 200 ms.
     */
    private void toggleInfoBox() {
        // 计算弹窗位置
        FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // 设置弹窗宽度限制为屏幕宽度的70%
        int maxWidth = (int) (getScreenWidth() * 0.7);
        // 根据文本长度计算实际宽度，但不超过最大宽度
        infoView.measure(0, 0);
        // measure(0, 0) is unspecified in both directions, giving the text's natural width. That
        // width is capped at 70% of the screen: on a 1080-pixel screen the cap is 756, and wider
        // text wraps.
        int textWidth = infoView.getMeasuredWidth();
        textLp.width = Math.min(textWidth, maxWidth);

        // 弹窗位置：紧贴图标
        textLp.topMargin = iconLp.topMargin;
        int iconCenterX = iconLp.leftMargin + iconView.getWidth() / 2;
        int screenCenter = getScreenWidth() / 2;
        // For an icon on the right, leftMargin is the icon's left minus the box width; for
        // example, 920 - 756 = 164.
        if (iconCenterX < screenCenter) {
            // 图标在左侧，弹窗在右侧
            textLp.leftMargin = iconLp.leftMargin + iconView.getWidth();
        } else {
            // 图标在右侧，弹窗在左侧
            textLp.leftMargin = iconLp.leftMargin - textLp.width;
        }

        scrollView.setLayoutParams(textLp);

        // setupViews()时就setText，这里不再setText
        if (scrollView.getVisibility() == View.VISIBLE) {
            // The box stays VISIBLE until the fade's end action runs, so a tap during the fade
            // takes this branch again.
            scrollView.animate().alpha(0f).setDuration(200).withEndAction(new ProbNoticeTask(this, 3)).start();
        } else {
            // Alpha is zeroed before the box becomes visible so it does not flash at full opacity.
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate().alpha(1f).setDuration(200).start();
        }
    }

    /**
     * Requires an earlier show, since container is null until then. It does nothing while the
     * container is detached.
     */
    public void hide() {
        if (container.getParent() != null) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.animate().alpha(0f).setDuration(200).withEndAction(new ProbNoticeTask(this, 0)).start();
            }
            decorView.post(new ProbNoticeTask(this, 1));
        }
    }

    public void show() {
        show(null);
    }

    /**
     * A null or empty text keeps the current text. Attaching is posted rather than done here, so
     * the container appears on a later frame.
     */
    public void show(String text) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }
        if (text != null && !text.isEmpty()) {
            this.infoText = text;
            infoView.setText(text);
        }
        if (container.getParent() == null) {
            decorView.post(new ProbNoticeTask(this, 2));
        }
    }

    public static void hideContainer(ProbNotice notice) {
        notice.removeContainer();
    }

    public static void onIconClick(ProbNotice notice, View v) {
        notice.onIconClick(v);
    }

    public static void hideScrollView(ProbNotice notice) {
        notice.hideScrollView();
    }

    public static void showContainer(ProbNotice notice) {
        notice.showContainer();
    }

    public static void hideInfoBoxAnimated(ProbNotice notice) {
        notice.hideInfoBoxAnimated();
    }
}
