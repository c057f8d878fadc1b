/*
 * One shared instance holding a single enabled flag, false until set.
 */
package com.belsaro.ads;

public class AdConfigHolder {
    private static final AdConfigHolder instance = new AdConfigHolder();
    public boolean enabled;

    public static AdConfigHolder getInstance() {
        return instance;
    }
}
