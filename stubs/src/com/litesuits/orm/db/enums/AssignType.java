/*
 * Stand-in for LiteOrm's AssignType: a primary key set by the entity itself or by SQLite's
 * AUTOINCREMENT (then a key of 0 is replaced by the new row id on save).
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
