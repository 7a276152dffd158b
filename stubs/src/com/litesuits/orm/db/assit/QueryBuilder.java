/*
 * Stand-in for LiteOrm's QueryBuilder: a query of one entity table with an optional WHERE clause
 * (values bound as parameters) and ORDER BY columns.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private final StringBuilder orderBy = new StringBuilder();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    /**
     * 追加一个降序排序列
     */
    public QueryBuilder<T> appendOrderDescBy(String column) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(column).append(" DESC");
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /**
     * ORDER BY 的内容，没有排序为 null
     */
    public String getOrderBy() {
        return orderBy.length() > 0 ? orderBy.toString() : null;
    }
}
