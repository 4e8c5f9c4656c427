/*
 * Read-only helper over the copied languages file; onCreate and onUpgrade do nothing because the
 * table ships ready. open must be called before findLanguageKey, and tableName must be assigned by
 * the caller.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alritor.module_configurations.MegaConfig;

/**
 * The languages table: key_lang, key_and (Android locale), key_loc (language code), names,
 * country, flag and sorting. The file is copied from the assets before it is opened.
 */
public final class LanguageDatabase extends SQLiteOpenHelper {
    public MegaConfig config;
    public String databaseName;
    public String tableName;
    public SQLiteDatabase database;

    public LanguageDatabase(MegaConfig config, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(config, name, factory, version);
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
     * The key of the row whose language code matches, the one whose locale matches too first;
     * with no such row, the first language by sorting.
     */
    public String findLanguageKey(String languageCode, String localeName) {
        // Each comparison yields 1 or 0, so DESC puts matching rows first. With code "en" and
        // locale "en_GB", a row matching both sorts ahead of one matching only the code, which
        // sorts ahead of rows matching neither. sorting breaks ties, and LIMIT 1 keeps the best
        // row.
        Cursor cursor = database.rawQuery("SELECT key_lang FROM [" + tableName + "] ORDER BY key_loc = ? DESC, key_and = ? DESC, sorting LIMIT 1",
                new String[]{languageCode, localeName});
        // An empty table gives "".
        String key = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return key;
    }
}
