// Stand-in for the Xiaomi mediation SDK's ad request config (not rebuilt).
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public String adPositionId;
}
