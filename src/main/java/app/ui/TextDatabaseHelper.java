/*
 * Opens a prebuilt SQLite database from the app's database path. It returns the decrypted text_en
 * column of one random row, parsed as HTML. The constructor stores the database name in a static
 * field, so queryRandomText uses the name from the latest helper built with a mode other than 1.
 * onCreate and onUpgrade are empty, so this helper never creates or migrates a schema.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.alritor.module_main_englishlite.Code_module_main_englishlite_activity_3;

import java.security.GeneralSecurityException;

/**
 * Вспомогательный класс для работы с базой данных текстов.
 */
public final class TextDatabaseHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;
    /**
     * Static and overwritten by each helper whose mode is not 1, so all instances read the same
     * current name.
     */
    public static String databaseName;
    public static String databaseNameSecondary;
    
    public final int kind;
    public final Context context;

    public TextDatabaseHelper(int mode, Context ctx, String name) {
        super(ctx, name, null, 1);
        this.kind = mode;
        this.context = ctx;
        if (mode != 1) {
            databaseName = name;
        } else {
            databaseNameSecondary = name;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * If the table has no rows, the initial empty SpannedString is returned. If decrypt throws,
     * its stack trace is printed and the stored text is parsed as it is.
     */
    public Spanned queryRandomText(String tableName, String mode) {
        String text = "";
        Spanned result = new SpannedString(text);
        this.database = SQLiteDatabase.openDatabase(this.context.getDatabasePath(databaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);

        Cursor cursor = this.database.rawQuery("SELECT * FROM [" + tableName + "] ORDER BY RANDOM() LIMIT 1", null);
        while (cursor.moveToNext()) {
            String rawText = cursor.getString(cursor.getColumnIndexOrThrow("text_en"));
            try {
                // The context must be the practice activity, since decryption goes through its
                // megaConfig. Any other Context fails this cast.
                rawText = ((Code_module_main_englishlite_activity_3)this.context).megaConfig.decrypt(rawText);
            }
            catch (GeneralSecurityException ex) {
                ex.printStackTrace();
            }
            result = Html.fromHtml(rawText, 0);
        }
        cursor.close();
        this.database.close();
        return result;
    }

    public void close() {
        synchronized (this) {
            if (kind != 0) {
                if (database != null) {
                    database.close();
                }
                super.close();
            } else {
                if (this.database != null) {
                    this.database.close();
                }
                super.close();
            }
        }
    }
}
