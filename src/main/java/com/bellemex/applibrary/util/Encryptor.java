/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 uppercase hex
 * characters, two per byte, high nibble first.
 */
package com.bellemex.applibrary.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <功能描述> 密码摘要: UTF-8 文本的 MD5,十六进制大写(调用方再转小写)
 */
public class Encryptor {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0xF drops the sign bits a shift copies from a negative byte: 0xA3 is -93,
                // -93 >> 4 is -6, and -6 & 0xF is 10, giving 'A'; the low nibble 3 gives '3'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xF];
                out[i * 2 + 1] = HEX[digest[i] & 0xF];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
