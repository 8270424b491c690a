// Stand-in for LitePal (no registry serves it): the members the code calls, over Android's SQLite. Each
// LitePalSupport subclass is a table named after the class (created on first use) with an `id` key and one
// column per field (lower-case name; @Column(unique = true) makes it unique).
package org.litepal;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class LitePal {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    /** The database of the running application (LitePalApplication's role). */
    public static synchronized SQLiteDatabase db() {
        if (db == null || !db.isOpen()) {
            try {
                // Finds the running application through ActivityThread, so no LitePal.initialize
                // call is needed, and always opens litepal.db, whereas LitePal reads the database
                // name and version from the app's litepal.xml.
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                db = app.openOrCreateDatabase("litepal.db", 0, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            created.clear();
        }
        return db;
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }

    public static synchronized String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase();
        if (created.add(type)) {
            // Only creates a missing table: an existing one is never altered, so a field added to
            // a model later gets no column, whereas LitePal upgrades its tables when the
            // configured version rises.
            StringBuilder sql = new StringBuilder("create table if not exists " + name + " (id integer primary key autoincrement");
            for (Field f : columns(type)) {
                Class<?> t = f.getType();
                String kind = t == String.class ? "text" : t == double.class || t == float.class || t == Double.class || t == Float.class ? "real" : "integer";
                Column col = f.getAnnotation(Column.class);
                sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(kind).append(col != null && col.unique() ? " unique" : "");
            }
            db().execSQL(sql.append(')').toString());
        }
        return name;
    }

    /** conditions: a where clause with ? placeholders, then its values; none deletes every row. */
    public static int deleteAll(Class<?> type, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db().delete(table(type), where, args);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return where().find(type);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> type) {
            String where = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> result = new ArrayList<>();
            try (Cursor c = db().query(table(type), null, where, args, null, null, "id")) {
                while (c.moveToNext()) result.add(read(type, c));
            }
            return result;
        }
    }

    /** Builds a model with the constructor of fewest parameters (blank values), then sets every column. */
    private static <T> T read(Class<T> type, Cursor c) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> k : type.getDeclaredConstructors())
                if (best == null || k.getParameterCount() < best.getParameterCount()) best = k;
            Class<?>[] ps = best.getParameterTypes();
            Object[] args = new Object[ps.length];
            for (int i = 0; i < ps.length; i++) args[i] = blank(ps[i]);
            best.setAccessible(true);
            T obj = type.cast(best.newInstance(args));
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getName().toLowerCase());
                Class<?> t = f.getType();
                Object v = c.isNull(i) ? (t.isPrimitive() ? blank(t) : null)
                        : t == String.class ? c.getString(i)
                        : t == boolean.class || t == Boolean.class ? (Object) (c.getLong(i) != 0)
                        : t == int.class || t == Integer.class ? (Object) c.getInt(i)
                        : t == long.class || t == Long.class ? (Object) c.getLong(i)
                        : t == double.class || t == Double.class ? (Object) c.getDouble(i)
                        : t == float.class || t == Float.class ? (Object) c.getFloat(i) : null;
                f.set(obj, v);
            }
            Field id = LitePalSupport.class.getDeclaredField("baseObjId");
            id.setAccessible(true);
            id.set(obj, c.getLong(c.getColumnIndex("id")));
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object blank(Class<?> t) {
        if (t == String.class) return "";
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == double.class) return 0.0;
        if (t == float.class) return 0f;
        return null;
    }
}
