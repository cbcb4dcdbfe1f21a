/*
 * Stand-in for the afinal library's FinalDb, which no package registry serves: a small object store
 * over Android SQLite with just the members this project calls. Each class gets a table named after
 * it, with a column per String, int, long, boolean, float or double field; an int field "id" is the
 * auto-increment key.
 */
package net.tsz.afinal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) {
        checkTable(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                if (field.getName().equals("id") || value == null) {
                    continue;
                }
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
            }
            long rowId = db.insert(table(entity.getClass()), null, values);
            Field id = idField(entity.getClass());
            if (id != null) {
                id.setInt(entity, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rows matching the where clause (all rows when it is empty), ordered by the column in the given
     * direction when one is named; "?" in the clause take the arguments.
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderColumn, String direction,
                                      String... args) {
        checkTable(clazz);
        String order = orderColumn == null ? null : orderColumn + (direction == null ? "" : " " + direction);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(clazz), null, empty(strWhere) ? null : strWhere, args, null, null, order)) {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : columns(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(entity, cursor.getInt(index) != 0);
                    } else if (type == float.class) {
                        field.setFloat(entity, cursor.getFloat(index));
                    } else {
                        field.setDouble(entity, cursor.getDouble(index));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public void deleteByWhere(Class<?> clazz, String strWhere, String... args) {
        checkTable(clazz);
        db.delete(table(clazz), empty(strWhere) ? null : strWhere, args);
    }

    private void checkTable(Class<?> clazz) {
        if (tables.contains(clazz)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
        String separator = "";
        for (Field field : columns(clazz)) {
            sql.append(separator).append(field.getName());
            if (field.getName().equals("id") && field.getType() == int.class) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(field.getType() == String.class ? " TEXT" : " NUMERIC");
            }
            separator = ", ";
        }
        db.execSQL(sql.append(")").toString());
        tables.add(clazz);
    }

    private static String table(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.getName().equals("id") && field.getType() == int.class) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && (type == String.class
                    || type == int.class || type == long.class || type == boolean.class
                    || type == float.class || type == double.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
