/*
 * Gson adapter base for number fields: deserialize turns a JSON "" or "null" text into the
 * subclass's zero and otherwise defers to parse, while serialize writes the number back as a JSON
 * primitive.
 */
package com.weldano.sunmobile.api.net.gsondefault;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 数字字段: 服务端返回 "" 或 "null" 时按 0 解析
 */
abstract class Default0Adapter<T extends Number> implements JsonSerializer<T>, JsonDeserializer<T> {

    private final T zero;

    Default0Adapter(T zero) {
        this.zero = zero;
    }

    /**
     * 按本类型读取数字, 不是数字时抛 NumberFormatException
     */
    protected abstract T parse(JsonElement json);

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers are read as their text too, so 12 becomes "12" and goes on to parse.
        String value = json.getAsString();
        if ("".equals(value) || "null".equals(value)) {
            return zero;
        }
        try {
            return parse(json);
        } catch (NumberFormatException e) {
            // Wrapping lets Gson report input such as "abc" as a syntax error instead of a raw
            // NumberFormatException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
