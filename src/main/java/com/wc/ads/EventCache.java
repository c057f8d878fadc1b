package com.wc.ads;

import android.content.Context;

import com.android.support.sdk.Gs;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event records per slot, until they are uploaded.
 */
public class EventCache {
    public final Map<Integer, List<JSONObject>> events = new HashMap<>();

    public static void flush(EventCache cache, Context context) {
        upload(cache.events, context);
    }

    // takes the records out and hands them to the upload
    public static void upload(Map<Integer, List<JSONObject>> records, Context context) {
        for (List<JSONObject> list : records.values()) {
            Gs.upload(context, new ArrayList<>(list));
        }
        records.clear();
    }
}
