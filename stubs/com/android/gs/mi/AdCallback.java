// Stand-in for the ad SDK's callback type (not rebuilt): receives the result codes of an ad.
package com.android.gs.mi;

public abstract class AdCallback {
    public abstract void result(int code);
}
