/*
 * Turns ad status callbacks into event reports and caller notifications, tagging each report with
 * placement, scene and slot ids. The constructor used sets mode: 1 for an Activity host, 0 for a
 * plain Context. mode picks the cast applied to host and decides how click and close tidy up the
 * owning AdLoader. Fail, show and click each report through the shared AdManager holder and then
 * call AdLoader.notifyResult. The result codes are 3 for fail, 1 for show, 4 for click and 2 for
 * close.
 */
package com.belsaro.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.gs.mi.AdCallback;

public class AdEventReporter implements AdStatusCallback {
    /**
     * Only the two constructors set this; every callback treats 0 as Context and anything else as
     * Activity.
     */
    public final int mode;// 模式(0:Context, 1:Activity)
    public final AdLoader owner;
    /**
     * Typed as Object so one field serves both constructors; each callback casts it according to
     * mode.
     */
    public final Object host;// 上下文对象(0:Context, 1:Activity)
    public final String placementId;
    public final String sceneId;
    public final String slotId;
    public final AdCallback callback;

    public AdEventReporter(AdLoader owner, Activity activity, String placementId, String sceneId, String slotId, AdCallback adCallback) {
        this.mode = 1;
        this.owner = owner;// 关联AdLoader
        this.host = activity;
        this.placementId = placementId;
        this.sceneId = sceneId;
        this.slotId = slotId;
        this.callback = adCallback;
    }

    public AdEventReporter(AdLoader owner, Context context, String placementId, String sceneId, String slotId, AdCallback adCallback) {
        this.mode = 0;
        this.owner = owner;// 关联AdLoader
        this.host = context;
        this.placementId = placementId;
        this.sceneId = sceneId;
        this.slotId = slotId;
        this.callback = adCallback;
    }
    
    @Override
    public void onFail(String msg) {
        switch (mode) {
            case 0: {
                // The report goes out before the caller is notified, so it is sent even if the
                // callback throws.
                com.wc.ads.AdManager.Holder.INSTANCE.reportEvent((Context) host, "", placementId, sceneId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), slotId, 3, "");// 加载广告失败
                AdLoader.notifyResult(owner, callback, 3);// 广告加载失败
                break;
            }
            default: {
                // Differs from the Context branch only in the cast, which selects the Activity
                // overload of reportEvent.
                com.wc.ads.AdManager.Holder.INSTANCE.reportEvent((Activity) host, "", placementId, sceneId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), slotId, 3, "");// 加载广告失败
                AdLoader.notifyResult(owner, callback, 3);// 广告加载失败
                break;
            }
        }
    }

    @Override
    public void onAdShow() {
        switch (mode) {
            case 0: {
                com.wc.ads.AdManager.Holder.INSTANCE.reportEvent((Context) host, "", placementId, sceneId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), slotId, 1, "");// 广告显示
                AdLoader.notifyResult(owner, callback, 1);// 广告显示
                break;
            }
            default: {
                com.wc.ads.AdManager.Holder.INSTANCE.reportEvent((Activity) host, "", placementId, sceneId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), slotId, 1, "");// 广告显示
                AdLoader.notifyResult(owner, callback, 1);// 广告显示
                break;
            }
        }
    }

    @Override
    public void onClick() {
        switch (mode) {
            case 0: {
                com.wc.ads.AdManager.Holder.INSTANCE.reportEvent((Context) host, "", placementId, sceneId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), slotId, 4, "");// 广告点击
                AdLoader.notifyResult(owner, callback, 4);// 广告点击
                break;
            }
            default: {
                com.wc.ads.AdManager.Holder.INSTANCE.reportEvent((Activity) host, "", placementId, sceneId, AdInfoHelper2.decode(new byte[]{}, new byte[]{}), slotId, 4, "");// 广告点击
                AdLoader.notifyResult(owner, callback, 4);// 广告点击
                // In Activity mode a click also releases the loader right after notifying; Context
                // mode keeps it until close.
                owner.release();
                break;
            }
        }
    }
    
    @Override
    public void onClose() {
        switch (mode) {
            case 0:
                // Context mode clears views via ViewCleaner and detaches the loader's container;
                // any error is swallowed so the close result is still delivered.
                try {
                    ViewCleaner.clean();
                    View view = owner.container;
                    if (null != view) {
                        owner.removeView(view);
                    }
                } catch (Throwable t) {
                }
                AdLoader.notifyResult(owner, callback, 2);// 广告关闭
                break;
            default:
                // Activity mode releases the loader before notifying, so the callback runs after
                // release; close sends no report, unlike the other three callbacks.
                owner.release();
                AdLoader.notifyResult(owner, callback, 2);// 广告关闭
                break;
        }
    }
}
