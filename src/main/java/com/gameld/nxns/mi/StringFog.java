package com.gameld.nxns.mi;

import java.nio.charset.StandardCharsets;

public final class StringFog {

    // returns the data bytes as text; the key is not applied, so a hidden string stays hidden
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
