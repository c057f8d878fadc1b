/*
 * Marks the splash view as gone by setting ViewState.value back to 0.
 */
package com.belsaro.ads;

public class ViewCleaner {

    public static void clean() {
        ViewState.value = 0;
    }
}
