/*
 * Appends the code to the fallback text, e.g. ("err", 4) gives "err4".
 */
package com.belsaro.ads;

public class ErrorMessages {

    public static String describe(int code, String fallback) {
        return fallback + code;
    }
}
