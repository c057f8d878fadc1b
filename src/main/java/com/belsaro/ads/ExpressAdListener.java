/*
 * Listens to one TTNativeExpressAd drawn into an owner's container and turns its render, show and
 * click events into reports and AdCallback result codes. onRenderSuccess adds the view and
 * attaches a dislike listener. onAdShow derives the ad info, landing URL, a type value and an ad
 * id, which onAdClicked then reuses. A click before show therefore reports an empty id and info.
 * Each listener handles only its first click, and the extra click and landing reports depend on
 * AdSwitch.isEnabled.
 */
package com.belsaro.ads;

import android.text.TextUtils;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final AdLoaderOwner owner;
    public final TTNativeExpressAd expressAd;// 穿山甲广告对象
    public View adView;// 广告视图

    /**
     * One-shot flags; once set they stay set for this listener's life.
     */
    public boolean clicked;// 是否已点击
    public boolean clickReported;// 是否已调用点击上报
    public boolean urlReported;// 是否已上报落地页URL

    public String adId;// 解析得到的广告ID
    public String adInfo;// 解析得到的广告信息
    public String landingUrl;// 解析得到的落地页URL
    public int adType;// 解析得到的广告类型

    public ExpressAdListener(AdLoaderOwner owner, TTNativeExpressAd expressAd) {
        this.owner = owner;
        this.expressAd = expressAd;
        this.clicked = false;
        this.clickReported = false;
        this.urlReported = false;
        this.adId = "";
        this.adInfo = "";
        this.landingUrl = "";
        this.adType = 0;
    }

    @Override
    public void onAdClicked(View adView, int type) {
        // Later clicks return here with no report and no callback.
        if (clicked) {
            return;
        }
        clicked = true;
        // 上报事件
        owner.controller.reportEvent(
                owner.activity,
                owner.slotId,
                adId,
                AdInfoHelper2.decode(new byte[]{}, new byte[]{}),
                4,
                adInfo);
        // 回调
        AdCallback callback = owner.callback;
        if (callback != null) {
            callback.result(4);
        }
        // With the switch on, sends one click report and, when onAdShow found a landing URL, one
        // landing report carrying that URL, the ad id and 10000.
        if (AdSwitch.isEnabled()) {
            // 点击上报只执行一次
            if (!clickReported) {
                clickReported = true;
                com.wc.ads.AdManager.Holder.INSTANCE.reportClick(owner.activity);
            }
            // 上报落地页URL
            if (!urlReported && !TextUtils.isEmpty(landingUrl)) {
                urlReported = true;
                com.wc.ads.AdManager.Holder.INSTANCE.reportLanding(
                        owner.activity,
                        owner.slotId,
                        AdInfoHelper2.decode(new byte[]{}, new byte[]{}),
                        landingUrl,// 落地页网址
                        adId,// 广告ID
                        AdInfoHelper2.decode(new byte[]{}, new byte[]{}),
                        10000
                );
            }
        }
    }

    @Override
    public void onRenderFail(View adView, String msg, int code) {
        // 上报事件
        owner.controller.reportFail(
                owner.activity,
                owner.slotId,
                AdInfoHelper2.decode(new byte[]{}, new byte[]{}),
                3);
        // 回调
        AdCallback callback = owner.callback;
        if (callback != null) {
            callback.result(3);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        // 构建广告信息
        this.adInfo = AdInfoHelper2.buildAdInfo(expressAd);
        // 提取落地页URL
        this.landingUrl = AdInfoHelper2.normalize(adInfo);
        // 提取广告类型
        int adType = 0;
        // The SDK version string is matched against three decoded values to choose the getter for
        // that version; any other version uses getEcpmDefault, and a throw leaves adType at 0.
        try {
            if (AdInfoHelper2.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion())) {
                adType = AdInfoHelper2.getEcpmV1(expressAd);
            } else if (AdInfoHelper2.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion())) {
                adType = AdInfoHelper2.getEcpmV2(expressAd);
            } else if (AdInfoHelper2.decode(new byte[]{}, new byte[]{}).equals(TTAdSdk.getAdManager().getSDKVersion())) {
                adType = AdInfoHelper2.getEcpmV3(expressAd);
            } else {
                adType = AdInfoHelper2.getEcpmDefault(expressAd);
            }
        } catch (Throwable t) {

        }
        // Only one value is stored, so when a getter throws the field is set to 0 rather than left
        // as it was.
        this.adType = adType;
        // 提取广告ID
        this.adId = AdInfoHelper2.extractId(adInfo);
        // 记录落地页URL
        AdInfoHelper2.recordUrl(landingUrl);
        // 上报事件
        owner.controller.reportEvent(
                owner.activity,
                owner.slotId,
                this.adId,
                AdInfoHelper2.decode(new byte[]{}, new byte[]{}),
                1,
                expressAd.getInteractionType() + "" + this.adType);
        // 回调
        AdCallback callback = owner.callback;
        if (callback != null) {
            callback.result(1);
        }

        // 配置解析
        owner.controller.switchConfig.parse(this.adId);
        owner.controller.switchConfig.parse(this.landingUrl);
    }

    @Override
    public void onRenderSuccess(View adView, float width, float height) {
        // The view is kept so the dislike listener can reach it; the view is added to the
        // container here and removed nowhere in this listener.
        this.adView = adView;
        // 添加到容器
        owner.container.addView(adView);
        // 设置DisLike监听器
        expressAd.setDislikeCallback(owner.activity, new DislikeListener(this));
    }

}
