/*
 * Stand-in for LiteOrm, a working replacement over android.database.sqlite with the members the
 * app calls. Each entity class is a table, made on first use from its fields by reflection:
 * name from @Table (else the class name, dots as underscores), columns from the non-static,
 * non-transient fields (name from @Column, else the field name), key from @PrimaryKey (else a
 * field named "id" or "_id"). Numbers and booleans are INTEGER or REAL columns, String TEXT,
 * byte[] BLOB; any other Serializable (or List/Map) field is stored Java-serialized as a BLOB.
 * A @Mapping(OneToMany) List field is not a column: as in LiteOrm's cascade mode, its entities
 * are saved to their own table, linked to the owner in a mapping table of the two keys, loaded
 * back into the List by a query, and deleted with the owner. Values always go to SQLite as
 * bound parameters.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作（替身）
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final SQLiteDatabase mDatabase;
    private final Map<Class, EntityTable> mTables = new HashMap<>();
    private boolean mDebugged;

    private LiteOrm(Context context, String dbName) {
        mDatabase = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /**
     * 打开（不存在则创建）名为 dbName 的数据库
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * 为 true 时把每条操作写到日志
     */
    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    /**
     * 插入或替换（主键相同的行）一个实体，连同它 @Mapping 的实体
     *
     * @return 行号，失败为 -1
     */
    public long save(Object entity) {
        mDatabase.beginTransaction();
        try {
            long rowId = saveRow(entity);
            mDatabase.setTransactionSuccessful();
            return rowId;
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * 按主键删除一个实体，连同它 @Mapping 的实体
     *
     * @return 删除的（这个实体的）行数
     */
    public int delete(Object entity) {
        mDatabase.beginTransaction();
        try {
            int count = deleteRow(entity);
            mDatabase.setTransactionSuccessful();
            return count;
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * 把 where 选中的行的若干列改为 columnsValue 中的值
     *
     * @return 改动的行数
     */
    public int update(WhereBuilder where, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm) {
        EntityTable table = table(where.getTableClass());
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> entry : columnsValue.getMap().entrySet()) {
            put(values, entry.getKey(), entry.getValue());
        }
        log("update " + table.name + " set " + values + " where " + where.getWhere());
        return mDatabase.updateWithOnConflict(table.name, values, where.getWhere(), where.getWhereArgs(),
                conflictAlgorithm.getSqliteCode());
    }

    /**
     * 查询，@Mapping 的列表一并读出
     */
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        EntityTable table = table(qb.getQueryClass());
        WhereBuilder where = qb.getWhereBuilder();
        log("query " + table.name + " where " + where.getWhere() + " order by " + qb.getOrderBy());
        return readAll(table, mDatabase.query(table.name, null, where.getWhere(), where.getWhereArgs(), null, null,
                qb.getOrderBy()));
    }

    private long saveRow(Object entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = new ContentValues();
        boolean autoKey = false;
        for (int i = 0; i < table.fields.size(); i++) {
            Field field = table.fields.get(i);
            Object value = get(field, entity);
            if (field == table.key && table.autoIncrement && (value == null || ((Number) value).longValue() == 0)) {
                autoKey = true;
                continue;
            }
            put(values, table.columns.get(i), value);
        }
        log("save " + table.name + " " + values);
        long rowId = mDatabase.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (autoKey && rowId > 0) {
            set(table.key, entity, rowId);
        }
        String[] key = {String.valueOf(get(table.key, entity))};
        for (MappingTable mapping : table.mappings) {
            mDatabase.delete(mapping.name, "parent_key = ?", key);
            Collection children = (Collection) get(mapping.field, entity);
            if (children != null) {
                for (Object child : children) {
                    saveRow(child);
                    ContentValues link = new ContentValues();
                    link.put("parent_key", key[0]);
                    link.put("child_key", String.valueOf(get(mapping.child.key, child)));
                    mDatabase.insert(mapping.name, null, link);
                }
            }
        }
        return rowId;
    }

    private int deleteRow(Object entity) {
        EntityTable table = table(entity.getClass());
        String[] key = {String.valueOf(get(table.key, entity))};
        for (MappingTable mapping : table.mappings) {
            for (Object child : queryChildren(mapping, key)) {
                deleteRow(child);
            }
            mDatabase.delete(mapping.name, "parent_key = ?", key);
        }
        log("delete " + table.name + " " + table.keyColumn + "=" + key[0]);
        return mDatabase.delete(table.name, table.keyColumn + " = ?", key);
    }

    /**
     * 一个实体在 mapping 中的全部子实体，按保存时的顺序
     */
    private ArrayList queryChildren(MappingTable mapping, String[] parentKey) {
        EntityTable child = mapping.child;
        return readAll(child, mDatabase.rawQuery("SELECT c.* FROM " + child.name + " c JOIN " + mapping.name
                + " m ON c." + child.keyColumn + " = m.child_key WHERE m.parent_key = ? ORDER BY m.rowid", parentKey));
    }

    private <T> ArrayList<T> readAll(EntityTable table, Cursor cursor) {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T entity = (T) newInstance(table.clazz);
                for (int i = 0; i < table.fields.size(); i++) {
                    int index = cursor.getColumnIndex(table.columns.get(i));
                    if (index >= 0) {
                        Field field = table.fields.get(i);
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        for (T entity : list) {
            String[] key = {String.valueOf(get(table.key, entity))};
            for (MappingTable mapping : table.mappings) {
                try {
                    mapping.field.set(entity, queryChildren(mapping, key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return list;
    }

    /**
     * 实体类对应的表，第一次用到时建表
     */
    private synchronized EntityTable table(Class clazz) {
        EntityTable table = mTables.get(clazz);
        if (table == null) {
            table = new EntityTable(clazz);
            // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so a field added to
            // the entity later gets no column in this stub, whereas LiteOrm adds the new column to
            // the existing table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
            for (int i = 0; i < table.fields.size(); i++) {
                Field field = table.fields.get(i);
                sql.append(i > 0 ? ", " : "").append(table.columns.get(i)).append(' ').append(sqlType(field.getType()));
                if (field == table.key) {
                    sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(')');
            log(sql.toString());
            mDatabase.execSQL(sql.toString());
            mTables.put(clazz, table);
            for (Field field : table.mappingFields) {
                Class childClass = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                MappingTable mapping = new MappingTable(field, table(childClass), table.name);
                mDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + mapping.name + " (parent_key TEXT, child_key TEXT)");
                table.mappings.add(mapping);
            }
        }
        return table;
    }

    private void log(String msg) {
        if (mDebugged) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 表名、列和主键
     */
    private static class EntityTable {
        final Class clazz;
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        final List<Field> mappingFields = new ArrayList<>();
        final List<MappingTable> mappings = new ArrayList<>();
        Field key;
        String keyColumn;
        boolean autoIncrement;

        EntityTable(Class clazz) {
            this.clazz = clazz;
            Table tableAnnotation = (Table) clazz.getAnnotation(Table.class);
            name = tableAnnotation != null ? tableAnnotation.value() : clazz.getName().replace('.', '_');
            Field namedKey = null;
            for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getAnnotation(Mapping.class) != null) {
                        mappingFields.add(field);
                        continue;
                    }
                    Column column = field.getAnnotation(Column.class);
                    fields.add(field);
                    columns.add(column != null ? column.value() : field.getName());
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null) {
                        key = field;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    } else if (field.getName().equals("id") || field.getName().equals("_id")) {
                        namedKey = field;
                    }
                }
            }
            if (key == null && namedKey != null) {
                key = namedKey;
                autoIncrement = "INTEGER".equals(sqlType(key.getType())) && key.getType() != boolean.class
                        && key.getType() != Boolean.class;
            }
            if (key == null) {
                throw new IllegalArgumentException(clazz + " has no primary key");
            }
            keyColumn = columns.get(fields.indexOf(key));
        }
    }

    /**
     * 一个 @Mapping 字段：子实体的表和连接两表主键的 mapping 表
     */
    private static class MappingTable {
        final Field field;
        final EntityTable child;
        final String name;

        MappingTable(Field field, EntityTable child, String parentTable) {
            this.field = field;
            this.child = child;
            this.name = "mapping_" + parentTable + "_" + child.name;
        }
    }

    /**
     * 字段类型对应的列类型；不能存的类型为 null
     */
    private static String sqlType(Class type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class || Serializable.class.isAssignableFrom(type)
                || Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) {
            return "BLOB";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, serialize(value));
        }
    }

    private static Object read(Cursor cursor, int index, Class type) {
        if (cursor.isNull(index)) {
            // 基本类型取默认值（0 或 false）
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return deserialize(cursor.getBlob(index));
    }

    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass(), e);
        }
    }

    private static Object deserialize(byte[] blob) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read stored object", e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field key, Object entity, long rowId) {
        try {
            Class type = key.getType();
            key.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz, e);
        }
    }
}
