/*
 * Stand-in for LiteOrm's WhereBuilder: the WHERE clause of an entity table, with "?" for each
 * value and the values bound as parameters.
 */
package com.litesuits.orm.db.assit;

public class WhereBuilder {

    private final Class tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class tableClass) {
        this.tableClass = tableClass;
    }

    /**
     * @param where     如 "_localPath = ? "
     * @param whereArgs 依次替换 where 里的 ?
     */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    /**
     * 绑定用的参数（字符串形式）
     */
    public String[] getWhereArgs() {
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            args[i] = String.valueOf(whereArgs[i]);
        }
        return args;
    }
}
