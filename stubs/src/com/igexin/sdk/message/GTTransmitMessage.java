/*
 * Stand-in for the Getui push SDK's GTTransmitMessage: a pass-through message, of which the app
 * reads only the payload bytes.
 */
package com.igexin.sdk.message;

/**
 * 透传消息（替身）
 */
public class GTTransmitMessage {

    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
