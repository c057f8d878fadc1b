// Stand-in for the ad SDK's API and its server (not rebuilt): the config callback type, and the upload
// that flushed event records go to; the stand-in server keeps what it receives.
package com.android.support.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }

    public static final List<JSONObject> uploaded = new ArrayList<>();

    public static synchronized void upload(Context context, List<JSONObject> records) {
        uploaded.addAll(records);
    }
}
