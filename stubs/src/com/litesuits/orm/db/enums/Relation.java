/*
 * Stand-in for LiteOrm's Relation: the kind of a @Mapping. The app maps only one-to-many
 * (an entity's List of entities of another table).
 */
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToMany
}
