// Stand-in for the bridge to the game's scripts (not rebuilt): keeps the value that the Java side hands it.
package com.math.test;

public class Helper {
    public static int adCallback = -1;

    public static void setADCallback(int code) {
        adCallback = code;
    }
}
