package ml.autoliker.machine.realinsta;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomDbHelper extends SQLiteOpenHelper {

    /**
     * SQLite assigns Id, and AUTOINCREMENT keeps the ids of deleted rows from being reused.
     */
    String createTableSql = "CREATE TABLE Custom (Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Name TEXT, Tags TEXT)";

    public CustomDbHelper(Context paramContext, String paramName, SQLiteDatabase.CursorFactory paramFactory, int paramVersion) {
        super(paramContext, paramName, paramFactory, paramVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase.execSQL(createTableSql);
    }

    /**
     * The schema is at version 1 and this does nothing. Raising the version in CustomDao would
     * leave the old table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {

    }
}
