/*
 * Stand-in for Facebook Conceal's SystemNativeCryptoLibrary, which loads Conceal's native
 * libraries. This Crypto stand-in works with javax.crypto, so there is nothing to load.
 */
package com.facebook.crypto.util;

/**
 * 原生加密库（替身）
 */
public class SystemNativeCryptoLibrary {
}
