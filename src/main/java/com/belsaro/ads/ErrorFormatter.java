/*
 * Turns a Xiaomi ad error into text: the code, a decoded string, then the message, or the fallback
 * when the error is null.
 */
package com.belsaro.ads;

import com.xiaomi.ad.mediation.MMAdError;

public class ErrorFormatter {

    public static String format(MMAdError error, String fallback) {
        if (error == null) {
            return fallback;
        }
        return error.errorCode + AdInfoHelper2.decode(new byte[]{}, new byte[]{}) + error.errorMessage;
    }
}
