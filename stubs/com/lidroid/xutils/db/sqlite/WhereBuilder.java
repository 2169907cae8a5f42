// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE 条件：按调用顺序用 AND/OR 连接（不另加括号），值作为 SQL 参数 "?"
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append("OR", columnName, op, value);
        return this;
    }

    private void append(String join, String columnName, String op, Object value) {
        if (join != null) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append(columnName);
        // Only "=" becomes IS NULL here, whereas xUtils 2 also turns "<>" into IS NOT NULL.
        if (value == null) {
            // "= null" 写成 IS NULL
            sql.append("=".equals(op) ? " IS NULL" : " " + op + " NULL");
        } else {
            // Values are sent as ? placeholders with separate args, whereas xUtils 2 writes them
            // quoted into the SQL text.
            sql.append(' ').append(op).append(" ?");
            args.add(value);
        }
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
