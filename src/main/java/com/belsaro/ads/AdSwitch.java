/*
 * A package-private static flag, false at start; each toggle call flips it.
 */
package com.belsaro.ads;

public class AdSwitch {
    private static boolean enabled;

    static void toggle() {
        enabled = !enabled;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
