/*
 * Stand-in for Facebook Conceal's Entity: the name that data is bound to. A file encrypted for
 * one entity only decrypts with the same entity (its bytes are the AES-GCM associated data).
 */
package com.facebook.crypto;

import java.nio.charset.Charset;

/**
 * 加密数据所属的名字（替身）
 */
public class Entity {

    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    byte[] getBytes() {
        return name.getBytes(Charset.forName("UTF-8"));
    }
}
