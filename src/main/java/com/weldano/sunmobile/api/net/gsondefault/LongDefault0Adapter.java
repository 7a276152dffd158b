package com.weldano.sunmobile.api.net.gsondefault;

import com.google.gson.JsonElement;

/**
 * long 字段: 服务端返回 "" 或 "null" 时按 0 解析
 */
public class LongDefault0Adapter extends Default0Adapter<Long> {

    public LongDefault0Adapter() {
        super(0L);
    }

    @Override
    protected Long parse(JsonElement json) {
        return json.getAsLong();
    }
}
