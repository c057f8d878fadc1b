package com.game.BallBlast;

import com.gameld.nxns.mi.StringFog;

/**
 * Holds ad slot identifiers and app credentials as static strings, most decoded through StringFog
 * when the class loads. GameSdk copies SPLASH_POSITION_ID into the ad library's own Constans and
 * passes AppId and AppKey to its app init.
 */
public class Constans {

    public static final String MI_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{},new byte[]{});
    //Banner广告ID
    public static final String DEFAULT_BANNER_POSITION_ID =StringFog.decrypt(new byte[]{},new byte[]{});
    //插屏广告ID
    public static final String DEFAULT_INTERSTIAL_POSITION_ID =StringFog.decrypt(new byte[]{},new byte[]{});
    //备用Banner广告ID
    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
    //备用插屏广告ID
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt( new byte[]{},new byte[]{});
    /**
     * Unlike the non-final AppId, AppKey and SPLASH_POSITION_ID, this field and the ones above it
     * are final and cannot be replaced at run time.
     */
    public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});

    //小米appid
    public static String AppId =StringFog.decrypt(new byte[]{},new byte[]{});
    //小米appkey
    public static String AppKey =StringFog.decrypt(new byte[]{},new byte[]{});
    public static String APP_ID = "";
    //开屏广告位id
    public static String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{},new byte[]{});
}
