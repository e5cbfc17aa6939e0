/*
 * Computes MD5 digests of strings as lowercase hex text.
 */
package com.syroro.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class SecretUtils {

    /**
     * MD5加密,返回32位小写十六进制
     */
    public static String byMD5Code(String str) {
        try {
            // Encodes the string as UTF-8 before hashing, so the same text gives the same digest
            // on every device; a null str throws NullPointerException here.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads them,
                // so byte 0x0a becomes "0a" and 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Any Java platform must provide MD5, so this branch is wrapped as unchecked rather
            // than declared to callers.
            throw new RuntimeException(e);
        }
    }
}
