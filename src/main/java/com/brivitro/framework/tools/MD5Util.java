/*
 * Hashes text (as UTF-8) or raw bytes with MD5 and renders the 16-byte digest as hex.
 */
package com.brivitro.framework.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String stringToMd5(String text) {
        return getMD5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive and %02x pads to two digits,
                // e.g. byte -1 gives "ff", byte 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
