/*
 * Adds one JSON event record to a per-slot list kept by its owner, which is either an AdController
 * (mode 0) or an EventCache (mode 1). Once that slot's list holds maxSize records, it asks the
 * owner to flush. Both paths hold the owner's map lock across the whole append and size check, so
 * concurrent tasks neither lose records nor create two lists for one slot. Each record stores the
 * event, the param, the slot key, the source, an empty string and the constant 1 under keys from
 * StringHelper.decode. Exceptions are swallowed, so a record that fails is dropped silently.
 */
package com.belsaro.ads;

import android.content.Context;

import com.wc.ads.EventCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adds an event record to the owner's cache and flushes the cache once it
 * holds at least maxSize records for the slot.
 */
public class EventRecordTask implements Runnable {
    /**
     * Declared as Object because it holds either kind of owner; mode decides which cast run()
     * applies.
     */
    public final Object owner;
    public final int slotKey;
    public final String event;
    public final String param;
    public final String source;
    public final int maxSize;
    public final Context context;
    /**
     * Set to 0 by the AdController constructor and 1 by the EventCache one; run() treats any value
     * other than 0 as EventCache.
     */
    public final int mode;

    /**
     * The action argument is accepted but not stored by either constructor.
     */
    public EventRecordTask(EventCache owner, int slotKey, String event, String param, String source, String action, int maxSize, Context context) {
        this.mode = 1;
        this.owner = owner;
        this.slotKey = slotKey;
        this.event = event;
        this.param = param;
        this.source = source;
        this.maxSize = maxSize;
        this.context = context;
    }

    public EventRecordTask(AdController owner, int slotKey, String event, String param, String source, String action, int maxSize, Context context) {
        this.mode = 0;
        this.owner = owner;
        this.slotKey = slotKey;
        this.event = event;
        this.param = param;
        this.source = source;
        this.maxSize = maxSize;
        this.context = context;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                try {
                    // The lock stays held while flushEvents runs, so other tasks for this owner
                    // wait until the flush call returns.
                    synchronized (((AdController) owner).eventCache) {
                        List<JSONObject> list = ((AdController) owner).eventCache.get(slotKey);
                        // The first event for a slot creates its list and puts it in the map
                        // before appending.
                        if (list == null) {
                            list = new ArrayList<>();
                            ((AdController) owner).eventCache.put(slotKey, list);
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), event);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), param);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), slotKey);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), source);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), "");
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), 1);
                        list.add(jsonObject);
                        // With maxSize 10, the tenth record for a slot triggers the flush call;
                        // with maxSize 0 or less, every record triggers it.
                        if (list.size() >= maxSize) {
                            AdController.flushEvents((AdController) owner, context);
                        }
                    }
                } catch (Throwable e) {
                }
                // Without this return, control would fall into the default branch and cast the
                // AdController owner to EventCache.
                return;
            }
            default: {
                try {
                    // Same steps as mode 0, but against the EventCache's events map and its static
                    // flush method.
                    synchronized (((EventCache) owner).events) {
                        List<JSONObject> list = ((EventCache) owner).events.get(slotKey);
                        if (list == null) {
                            list = new ArrayList<>();
                            ((EventCache) owner).events.put(slotKey, list);
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), event);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), param);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), slotKey);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), source);
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), "");
                        jsonObject.put(StringHelper.decode(new byte[]{},
                                new byte[]{}), 1);
                        list.add(jsonObject);
                        if (list.size() >= maxSize) {
                            EventCache.flush((EventCache) owner, context);
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
    }
}
