/*
 * Stand-in for LiteOrm's ColumnsValue: the new values of an update, by column name.
 */
package com.litesuits.orm.db.model;

import java.util.Map;

public class ColumnsValue {

    private final Map<String, Object> map;

    public ColumnsValue(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
