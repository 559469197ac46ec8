/*
 * When the database is first created, onCreate builds the Custom table with an auto-incremented
 * integer Id and text columns Name and Tags. onUpgrade has an empty body, so a version change
 * alters nothing.
 */
package ml.autoliker.machine.realinsta;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomDbHelper extends SQLiteOpenHelper {

    String createTableSql = "CREATE TABLE Custom (Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Name TEXT, Tags TEXT)";

    public CustomDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
