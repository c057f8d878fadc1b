/*
 * Answers whether a position's cache entry equals a given ad type; both checks compare the same
 * way against whatever map is passed in.
 */
package com.belsaro.ads;

import java.util.Map;

// looks up which ad type a position has cached
public class AdCacheRegistry {
    public static class Holder {
        public static final AdCacheRegistry instance = new AdCacheRegistry();
    }

    public boolean hasMemory(Map<String, Integer> cache, String positionId, int type) {
        // Boxing type lets a missing key compare false instead of failing on unboxing, e.g. cache
        // {p=2} with type 2 gives true, while type 3 or position q gives false.
        return Integer.valueOf(type).equals(cache.get(positionId));
    }

    public boolean hasDisk(Map<String, Integer> cache, String positionId, int type) {
        return hasMemory(cache, positionId, type);
    }
}
