/*
 * Runs the platform MD5 digest over the bytes and writes its 16 bytes as 32 hex characters.
 * Returns null if the algorithm is missing.
 */
package com.melverex.professional.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5 {

    public static String hexDigest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff turns a negative byte such as -1 into 255, so it prints as ff rather
                // than a sign-extended value.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
