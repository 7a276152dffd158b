/*
 * Encrypts a string with Triple DES in CBC mode, using a key and IV fixed in this class, and
 * returns the ciphertext as single-line Base64.
 */
package com.weldano.sunmobile.utils.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * description: 3DES 加密 (DESede/CBC/PKCS5Padding), 结果 Base64
 */
public class Des3 {

    private static final String SECRET_KEY = "sunmobile-des3-key-24chr";
    private static final String IV = "01234567";
    private static final String ENCODING = "UTF-8";

    /**
     * 加密
     *
     * @param plainText 明文
     * @return Base64 (NO_WRAP) 密文
     */
    public static String encode(String plainText) throws Exception {
        // The key string's UTF-8 bytes must be at least 24 long; DESedeKeySpec uses the first 24.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // The IV must be exactly 8 bytes, the DES block size.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(ENCODING)));
        // PKCS5 padding rounds up to 8-byte blocks, so 5 input bytes give 8 cipher bytes and 12
        // Base64 characters.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(ENCODING));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
