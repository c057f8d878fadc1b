/*
 * Keyed throttling helpers. count lets every limitCount-th call for a key through. limit lets a
 * call through only after limitTime milliseconds have passed since the key's last recorded time.
 * pass opens once limitDay days have passed since a timestamp read by reflection. The state lives
 * in two HashMaps with no locking.
 */
package com.game.BallBlast;

import com.gameld.nxns.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class LimitCount {

    private final long limitTime;
    private final int limitCount;
    private final int limitDay;
    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    /**
     * With limitCount 3, the first call stores 1 and the second stores 2, both returning false.
     * The third reaches 3, resets to 0 and returns true. Calls four through six then repeat as 1,
     * 2, then true.
     */
    public boolean count(String key) {
        if (!counts.containsKey(key)) {
            counts.put(key, 1);
            return false;
        }
        int count = counts.get(key) + 1;
        if (count < limitCount) {
            counts.put(key, count);
            return false;
        }
        counts.put(key, 0);
        return true;
    }

    /**
     * The first call for a key records the current time and returns false. After that, with
     * limitTime 1000 and a record at 0, a call at 900 returns false. A call at 1000 returns true
     * and moves the record to 1000.
     */
    public boolean limit(String key) {
        if (!limits.containsKey(key)) {
            limits.put(key, System.currentTimeMillis());
            return false;
        } else {
            long now = System.currentTimeMillis();
            if (now - limitTime < limits.get(key)) return false;
            limits.put(key, now);
            return true;
        }
    }

    public boolean pass() {
        try {
            // a static long timestamp field is read by reflection from a class in the app's package
            long baseTime =(long) Class.forName(UnityPlayer.currentActivity.getPackageName()+StringFog.decrypt(new byte[]{},new byte[]{}))
                    .getDeclaredField(StringFog.decrypt(new byte[]{},new byte[]{})).get(null);

            // The 24L forces long arithmetic so a large day count cannot overflow int. Any
            // reflection failure falls through to false.
            return  System.currentTimeMillis() > baseTime +limitDay * 24L * 60 * 60 * 1000;
        }catch (Exception e){
        }
        return false;
    }
}
