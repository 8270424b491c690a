// Stand-in for LitePal (no registry serves it): a model saves itself as one row of the table named after
// its class, over Android's SQLite (see org.litepal.LitePal).
package org.litepal.crud;

import android.content.ContentValues;
import java.lang.reflect.Field;
import org.litepal.LitePal;

public class LitePalSupport {
    protected long baseObjId;

    /** Inserts the row (or updates it once saved); false when the database refuses it, e.g. a unique clash. */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName().toLowerCase());
                else if (v instanceof Boolean) values.put(f.getName().toLowerCase(), (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(f.getName().toLowerCase(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName().toLowerCase(), ((Number) v).longValue());
                else values.put(f.getName().toLowerCase(), v.toString());
            }
            String table = LitePal.table(getClass());
            if (baseObjId > 0) return LitePal.db().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            baseObjId = LitePal.db().insert(table, null, values);
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
