/*
 * SQLiteOpenHelper over a prepared database file, used only to read texts by key in one language.
 * onCreate and onUpgrade are empty because the schema and rows come with the copied file. open
 * must be called before getText, since database is null until then; each getText call closes its
 * cursor before returning.
 */
package app.expandlist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Texts by key from a table with one column per language code. The database file is copied from
 * the assets before it is opened.
 */
public final class LocalStrings extends SQLiteOpenHelper {
    public final String languageCode;
    public final String tableName;
    public SQLiteDatabase database;

    public LocalStrings(Context context, String languageCode, String databaseName, String tableName, int version) {
        super(context, databaseName, null, version);
        this.languageCode = languageCode;
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getReadableDatabase();
    }

    /**
     * The text of row key in the language's column; "" when there is no such row.
     */
    public String getText(String key) {
        // A column name cannot be a bound parameter, so the language code is spliced in brackets.
        Cursor cursor = database.rawQuery("SELECT [" + languageCode + "] FROM [" + tableName + "] WHERE [key] = ?", new String[]{key});
        // If a key appears more than once, only the first matching row is used.
        String text = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return text;
    }
}
