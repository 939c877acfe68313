/*
 * Stand-in for the platform's token helper (com.gtis.common.util.TokenUtils): AES with the key
 * taken from the setting token.key, hex-encoded; decrypt(encrypt(s)) gives s back, null stays null.
 */
package com.gtis.common.util;

import com.gtis.config.AppConfig;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TokenUtils {

    public static String encrypt(String text) throws Exception {
        if (text == null) {
            return null;
        }
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String decrypt(String token) throws Exception {
        if (token == null) {
            return null;
        }
        byte[] bytes = new byte[token.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), "UTF-8");
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(AppConfig.getProperty("token.key").getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
