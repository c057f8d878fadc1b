/*
 * The lifecycle events an ad loader forwards: failure with a message, show, click and close.
 */
package com.belsaro.ads;

public interface AdStatusCallback {
    void onFail(String msg);

    void onAdShow();

    void onClick();

    void onClose();
}
