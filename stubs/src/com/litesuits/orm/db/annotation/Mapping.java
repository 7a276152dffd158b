/*
 * Stand-in for LiteOrm's @Mapping annotation: a List field holding entities of another table.
 * A cascade LiteOrm saves, loads and deletes those entities with their owner, linked through a
 * mapping table of the two keys.
 */
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.Relation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mapping {
    Relation value();
}
