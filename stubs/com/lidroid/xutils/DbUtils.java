// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实体类与 SQLite 表的映射：表名 = @Table(name) 或类名（'.' 换成 '_'），列 = 简单类型的属性，
 * 主键 = @Id 属性，否则名为 id 或 markId 的属性；int/long 主键自增。表在第一次保存时创建。
 */
public class DbUtils {

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    /**
     * The database last opened under each name. A handle kept in a static field (SysDBUtils takes
     * one when it loads) then reaches the database of the current Application, also when
     * Robolectric starts a new Application for each test in the same class loader.
     */
    private static final Map<String, SQLiteDatabase> OPENED = new HashMap<String, SQLiteDatabase>();

    private final String dbName;
    private boolean allowTransaction = false;

    private DbUtils(String dbName) {
        this.dbName = dbName;
    }

    /**
     * Each call opens the database again and returns a new object whose transactions are off,
     * unlike xUtils, which keeps one DbUtils per database name, so a configAllowTransaction made
     * on one result is not seen by the next.
     */
    public static DbUtils create(Context context, String dbName) {
        synchronized (OPENED) {
            OPENED.put(dbName, context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        }
        return new DbUtils(dbName);
    }

    private SQLiteDatabase database() {
        synchronized (OPENED) {
            return OPENED.get(dbName);
        }
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /****************保存******************/

    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = getTable(entity.getClass());
        createTableIfNotExist(table);
        saveOrUpdate(table, entity);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo table = getTable(entities.get(0).getClass());
        createTableIfNotExist(table);
        beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(table, entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo table = getTable(entities.get(0).getClass());
        createTableIfNotExist(table);
        beginTransaction();
        try {
            for (Object entity : entities) {
                insert(table, entity, "INSERT", true);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // 自增主键：为 0 时插入并写回新 id，否则按 id 更新；非自增主键：INSERT OR REPLACE
    private void saveOrUpdate(TableInfo table, Object entity) throws DbException {
        if (!table.autoId) {
            insert(table, entity, "INSERT OR REPLACE", false);
            return;
        }
        Object idValue = getValue(table.id, entity);
        if (isEmptyId(idValue)) {
            insert(table, entity, "INSERT", false);
            return;
        }
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < table.columns.size(); i++) {
            Field field = table.columns.get(i);
            if (field == table.id) {
                continue;
            }
            if (!args.isEmpty()) {
                sql.append(',');
            }
            sql.append('"').append(table.columnNames.get(i)).append("\"=?");
            args.add(getValue(field, entity));
        }
        sql.append(" WHERE \"").append(table.idColumn).append("\"=?");
        args.add(idValue);
        execute(sql.toString(), args, false);
    }

    // newId：像 xUtils 的 saveAll 一样不写自增主键，总是取新 id
    private void insert(TableInfo table, Object entity, String verb, boolean newId) throws DbException {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < table.columns.size(); i++) {
            Field field = table.columns.get(i);
            Object value = getValue(field, entity);
            if (field == table.id && table.autoId && (newId || isEmptyId(value))) {
                continue;
            }
            if (!args.isEmpty()) {
                columns.append(',');
                marks.append(',');
            }
            columns.append('"').append(table.columnNames.get(i)).append('"');
            marks.append('?');
            args.add(value);
        }
        long rowId = execute(verb + " INTO \"" + table.name + "\" (" + columns + ") VALUES (" + marks + ")",
                args, true);
        if (table.autoId && isEmptyId(getValue(table.id, entity))) {
            try {
                Class<?> type = table.id.getType();
                if (type == int.class || type == Integer.class) {
                    table.id.set(entity, (int) rowId);
                } else {
                    table.id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }

    /****************删除******************/

    public void delete(Object entity) throws DbException {
        TableInfo table = getTable(entity.getClass());
        if (!tableIsExist(table)) {
            return;
        }
        List<Object> args = new ArrayList<Object>();
        args.add(getValue(table.id, entity));
        execute("DELETE FROM \"" + table.name + "\" WHERE \"" + table.idColumn + "\"=?", args, false);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = getTable(entityType);
        if (!tableIsExist(table)) {
            return;
        }
        String sql = "DELETE FROM \"" + table.name + "\"";
        List<Object> args = new ArrayList<Object>();
        if (whereBuilder != null) {
            sql += " WHERE " + whereBuilder;
            args = whereBuilder.getArgs();
        }
        execute(sql, args, false);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS \"" + getTable(entityType).name + "\"");
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database().execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /****************查询******************/

    // 表不存在时返回 null
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> list = query(selector, " LIMIT 1");
        if (list == null || list.isEmpty()) {
            return null;
        }
        return (T) list.get(0);
    }

    // 表不存在时返回 null，没有匹配的行时返回空列表
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, "");
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        TableInfo table = getTable(selector.getEntityType());
        if (!tableIsExist(table)) {
            return null;
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.name).append('"');
        String[] args = null;
        WhereBuilder where = selector.getWhereBuilder();
        if (where != null) {
            sql.append(" WHERE ").append(where);
            args = new String[where.getArgs().size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(where.getArgs().get(i));
            }
        }
        if (selector.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(selector.getOrderBy());
        }
        sql.append(limit);
        List<Object> result = new ArrayList<Object>();
        Cursor cursor = null;
        try {
            cursor = database().rawQuery(sql.toString(), args);
            while (cursor.moveToNext()) {
                result.add(toEntity(table, cursor));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private Object toEntity(TableInfo table, Cursor cursor) throws DbException {
        try {
            java.lang.reflect.Constructor<?> constructor = table.type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (int i = 0; i < table.columns.size(); i++) {
                int index = cursor.getColumnIndex(table.columnNames.get(i));
                if (index < 0) {
                    continue;
                }
                Field field = table.columns.get(i);
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(entity, null);
                    }
                } else if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else {
                    field.set(entity, cursor.getInt(index) == 1);
                }
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /****************表******************/

    private boolean tableIsExist(TableInfo table) throws DbException {
        Cursor cursor = null;
        try {
            cursor = database().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{table.name});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void createTableIfNotExist(TableInfo table) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Field field = table.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(table.columnNames.get(i)).append("\" ").append(sqlType(field.getType()));
            if (field == table.id) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        execNonQuery(sql.toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /**
     * In this stub, Date, short, byte, char and byte[] fields get no column and are skipped, while
     * xUtils stores them through its column converters.
     */
    private static boolean isSupported(Class<?> type) {
        return type == String.class
                || type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == double.class || type == Double.class
                || type == float.class || type == Float.class
                || type == boolean.class || type == Boolean.class;
    }

    private static TableInfo getTable(Class<?> type) throws DbException {
        synchronized (TABLES) {
            TableInfo table = TABLES.get(type);
            if (table == null) {
                table = new TableInfo(type);
                TABLES.put(type, table);
            }
            return table;
        }
    }

    private static boolean isEmptyId(Object idValue) {
        return idValue == null || ((Number) idValue).longValue() == 0;
    }

    private static Object getValue(Field field, Object entity) throws DbException {
        try {
            Object value = field.get(entity);
            if (value instanceof Boolean) {
                return (Boolean) value ? 1 : 0;
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    // 按参数类型绑定后执行，insert 时返回新行的 rowid
    private long execute(String sql, List<Object> args, boolean insert) throws DbException {
        try {
            SQLiteStatement statement = database().compileStatement(sql);
            try {
                for (int i = 0; i < args.size(); i++) {
                    Object value = args.get(i);
                    if (value == null) {
                        statement.bindNull(i + 1);
                    } else if (value instanceof Double || value instanceof Float) {
                        statement.bindDouble(i + 1, ((Number) value).doubleValue());
                    } else if (value instanceof Number) {
                        statement.bindLong(i + 1, ((Number) value).longValue());
                    } else {
                        statement.bindString(i + 1, value.toString());
                    }
                }
                return insert ? statement.executeInsert() : statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * With transactions off, this stub takes no lock, so batches from two threads can interleave,
     * while xUtils holds a write lock across the batch instead.
     */
    private void beginTransaction() {
        if (allowTransaction) {
            database().beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database().setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database().endTransaction();
        }
    }

    private static class TableInfo {
        final Class<?> type;
        final String name;
        final List<Field> columns = new ArrayList<Field>();
        final List<String> columnNames = new ArrayList<String>();
        Field id;
        String idColumn;
        boolean autoId;

        TableInfo(Class<?> type) throws DbException {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            Field namedId = null;
            Field namedMarkId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.getAnnotation(Transient.class) != null || !isSupported(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // The xUtils @Column annotation is not read here, so a column is always named
                    // after its field unless @Id gives a column name.
                    String columnName = field.getName();
                    Id idAnnotation = field.getAnnotation(Id.class);
                    if (idAnnotation != null) {
                        id = field;
                        if (idAnnotation.column().length() > 0) {
                            columnName = idAnnotation.column();
                        }
                        idColumn = columnName;
                    } else if ("id".equals(columnName)) {
                        namedId = field;
                    } else if ("markId".equals(columnName)) {
                        namedMarkId = field;
                    }
                    columns.add(field);
                    columnNames.add(columnName);
                }
            }
            if (id == null) {
                // xUtils falls back to a field named _id; this stub instead tries id and then
                // markId.
                id = namedId != null ? namedId : namedMarkId;
                if (id == null) {
                    throw new DbException("no id field in " + type.getName());
                }
                idColumn = id.getName();
            }
            Class<?> idType = id.getType();
            autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }
    }
}
