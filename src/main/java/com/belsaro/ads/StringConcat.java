/*
 * Builds a StringBuilder from string and int parts in the given order and returns it, so callers
 * can keep appending.
 */
package com.belsaro.ads;

public final class StringConcat {

    public static StringBuilder concat(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
