// Stand-in for the Pangle ad SDK's dislike dialog type (not rebuilt).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
