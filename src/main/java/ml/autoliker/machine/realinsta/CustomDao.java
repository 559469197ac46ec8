/*
 * Reads and writes rows of the Custom table in the CustomDB database, turning rows into
 * CustomEntry objects and back. Every method gets a handle from the shared helper and stores it in
 * the database field. The insert, update and delete methods close that handle after their single
 * statement. Lookups by id return null when no row matches.
 */
package ml.autoliker.machine.realinsta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CustomDao {

    private SQLiteDatabase database;
    private final CustomDbHelper helper;

    public CustomDao(Context context) {
        // Opens database file CustomDB at schema version 1 with the default cursor factory, and
        // the helper creates the table the first time it is opened.
        helper = new CustomDbHelper(context, "CustomDB", null, 1);
    }

    public ArrayList<CustomEntry> getAll() {
        ArrayList<CustomEntry> entries = new ArrayList<CustomEntry>();

        database = helper.getReadableDatabase();

        // Columns are read by name, so the column order in the table does not affect the mapping.
        Cursor cr = database.rawQuery("SELECT * FROM Custom", null);

        // On an empty table moveToFirst returns false and an empty list is returned.
        if (cr.moveToFirst()) {
            do {
                CustomEntry customEntry = new CustomEntry(
                        cr.getInt(cr.getColumnIndex("Id")),
                        cr.getString(cr.getColumnIndex("Name")),
                        cr.getString(cr.getColumnIndex("Tags"))
                );
                entries.add(customEntry);
            } while (cr.moveToNext());
        }
        cr.close();
        return entries;
    }

    public void delete(int id) {
        database = helper.getWritableDatabase();
        // Id is the primary key, so at most one row is removed, and an unknown id removes nothing.
        database.delete("Custom", "Id=" + id, null);
        database.close();
    }

    public void insert(CustomEntry customEntry) {
        database = helper.getWritableDatabase();
        ContentValues cvs = new ContentValues();
        // Id is not put, so SQLite assigns the next AUTOINCREMENT value and the entry's own id is
        // not used.
        cvs.put("Name", customEntry.getName());
        cvs.put("Tags", customEntry.getTags());
        database.insert("Custom", null, cvs);
        database.close();
    }

    public String getTags(int id) {
        database = helper.getReadableDatabase();
        Cursor cr = database.rawQuery("SELECT * FROM Custom WHERE Id=" + id, null);
        try {
            // On a fresh cursor moveToNext moves to the first row, and the finally block closes
            // the cursor even after the early return.
            if (cr.moveToNext()) {
                return cr.getString(cr.getColumnIndex("Tags"));
            }
        } finally {
            cr.close();
        }
        return null;
    }

    public void update(CustomEntry customEntry) {
        database = helper.getWritableDatabase();
        ContentValues cvs = new ContentValues();
        cvs.put("Name", customEntry.getName());
        cvs.put("Tags", customEntry.getTags());
        // Rows are matched by the entry's id, and because inserted ids start at 1, an entry that
        // still has id 0 matches no row.
        database.update("Custom", cvs, "Id=" + customEntry.getId(), null);
        database.close();
    }

    public String getName(int position) {
        database = helper.getReadableDatabase();
        // The argument is compared with the Id column.
        Cursor cr = database.rawQuery("SELECT * FROM Custom WHERE Id=" + position, null);

        try {
            if (cr.moveToNext()) {
                return cr.getString(cr.getColumnIndex("Name"));
            }
        } finally {
            cr.close();
        }

        return null;
    }

}
