/*
 * Wraps an AdCallback so each result code is forwarded, followed by at most one closing code: 6
 * after a 1, or 8 after a 3 or 7. Both closing paths set both flags, so only one of 6 or 8 ever
 * goes out. Exceptions from the wrapped callback are swallowed.
 */
package com.wc.ads;

import com.android.gs.mi.AdCallback;

public class OnceResultCallback extends AdCallback {
    public final AdCallback callback;
    public boolean finished = false;
    public boolean fallbackSent = false;

    public OnceResultCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void result(int code) {
        try {
            if (callback == null) return;
            // A direct 6 is dropped once either closing code has been sent; other codes always
            // pass through.
            if (6 == code) {
                if (!finished) {
                    finished = true;
                    fallbackSent = true;
                    callback.result(code);
                }
            } else {
                callback.result(code);
            }

            // Example: result(1) forwards 1 then 6; a later result(3) forwards 3 but adds no 8.
            if (1 == code) {
                if (!finished) {
                    finished = true;
                    fallbackSent = true;
                    callback.result(6);
                }
            } else if (4 != code) {
                if (3 == code || 7 == code) {
                    if (!fallbackSent) {
                        finished = true;
                        fallbackSent = true;
                        callback.result(8);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
