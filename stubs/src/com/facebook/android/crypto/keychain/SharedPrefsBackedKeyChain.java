/*
 * Stand-in for Facebook Conceal's SharedPrefsBackedKeyChain: the 128-bit AES key, made with
 * SecureRandom on first use and kept (Base64) in SharedPreferences, and fresh IVs for each stream.
 */
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * 存在 SharedPreferences 里的密钥（替身）
 */
public class SharedPrefsBackedKeyChain {

    private static final String PREFS = "crypto";
    private static final String KEY_CIPHER = "cipher_key";
    private static final int KEY_LENGTH = 16;
    private static final int IV_LENGTH = 12;

    private final SharedPreferences mPrefs;
    private final SecureRandom mRandom = new SecureRandom();
    private byte[] mCipherKey;

    public SharedPrefsBackedKeyChain(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized byte[] getCipherKey() {
        if (mCipherKey == null) {
            String saved = mPrefs.getString(KEY_CIPHER, null);
            if (saved != null) {
                mCipherKey = Base64.decode(saved, Base64.DEFAULT);
            } else {
                mCipherKey = new byte[KEY_LENGTH];
                mRandom.nextBytes(mCipherKey);
                mPrefs.edit().putString(KEY_CIPHER, Base64.encodeToString(mCipherKey, Base64.DEFAULT)).commit();
            }
        }
        return mCipherKey;
    }

    public byte[] getNewIV() {
        byte[] iv = new byte[IV_LENGTH];
        mRandom.nextBytes(iv);
        return iv;
    }
}
