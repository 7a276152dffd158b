/*
 * Stand-in for Facebook Conceal's Crypto, working with javax.crypto instead of Conceal's native
 * library: AES-128-GCM with the key of the key chain and the entity as associated data. A cipher
 * stream is: version byte, cipher id byte, 12-byte IV, then the ciphertext with its 16-byte tag.
 */
package com.facebook.crypto;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 流加解密（替身）
 */
public class Crypto {

    private static final byte VERSION = 1;
    private static final byte CIPHER_ID = 1;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPrefsBackedKeyChain mKeyChain;

    public Crypto(SharedPrefsBackedKeyChain keyChain, SystemNativeCryptoLibrary nativeCryptoLibrary) {
        mKeyChain = keyChain;
    }

    /**
     * 加密写入 cipherStream 的流；关闭时写出校验标签
     */
    public OutputStream getCipherOutputStream(OutputStream cipherStream, Entity entity) throws IOException {
        byte[] iv = mKeyChain.getNewIV();
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, entity);
        cipherStream.write(VERSION);
        cipherStream.write(CIPHER_ID);
        cipherStream.write(iv);
        return new CipherOutputStream(cipherStream, cipher);
    }

    /**
     * 解密 cipherStream 的流；数据或名字不符时读取抛出 IOException
     */
    public InputStream getCipherInputStream(InputStream cipherStream, Entity entity) throws IOException {
        DataInputStream in = new DataInputStream(cipherStream);
        byte version = in.readByte();
        byte cipherId = in.readByte();
        if (version != VERSION || cipherId != CIPHER_ID) {
            throw new IOException("unknown cipher header " + version + "/" + cipherId);
        }
        byte[] iv = new byte[IV_LENGTH];
        in.readFully(iv);
        return new CipherInputStream(cipherStream, cipher(Cipher.DECRYPT_MODE, iv, entity));
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(mKeyChain.getCipherKey(), "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(entity.getBytes());
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
