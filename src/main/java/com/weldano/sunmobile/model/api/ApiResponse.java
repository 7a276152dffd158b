/*
 * Common part of every reply, which subclasses extend with their own fields. Callers such as
 * MineListFragment treat code 0 as success and read codeDesc as the message. It is Serializable,
 * so a whole reply can be placed in an Intent or Bundle.
 */
package com.weldano.sunmobile.model.api;

import java.io.Serializable;

/**
 * 接口返回的公共部分: code 0 为成功, codeDesc 为提示信息, 其余字段由子类平铺在旁边
 */
public class ApiResponse implements Serializable {
    private int code;
    private String codeDesc;
    private long tokenTimeStamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public long getTokenTimeStamp() {
        return tokenTimeStamp;
    }

    public void setTokenTimeStamp(long tokenTimeStamp) {
        this.tokenTimeStamp = tokenTimeStamp;
    }
}
