package com.weldano.sunmobile.api.net.gsondefault;

import com.google.gson.JsonElement;

/**
 * int 字段: 服务端返回 "" 或 "null" 时按 0 解析
 */
public class IntegerDefault0Adapter extends Default0Adapter<Integer> {

    public IntegerDefault0Adapter() {
        super(0);
    }

    @Override
    protected Integer parse(JsonElement json) {
        return json.getAsInt();
    }
}
