package com.weldano.sunmobile.api.net.gsondefault;

import com.google.gson.JsonElement;

/**
 * double 字段: 服务端返回 "" 或 "null" 时按 0 解析
 */
public class DoubleDefault0Adapter extends Default0Adapter<Double> {

    public DoubleDefault0Adapter() {
        super(0.0);
    }

    @Override
    protected Double parse(JsonElement json) {
        return json.getAsDouble();
    }
}
