package com.weldano.sunmobile.utils.eventbus;

/**
 * description:接口返回了非成功码 (或网络、解析出错) 时的通知
 */

public class ApiMsgEvent {
    /**
     * The reply's code, or a client-side one: -2 success with a message, -99 parameter missing,
     * -100 network or parse error.
     */
    private int code;
    private String msg;

    public ApiMsgEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
