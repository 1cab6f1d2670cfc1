package app.common;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import app.core.QuranDatabaseHelper;

/**
 * The bundled database's helper and, once a screen has opened it, the open database.
 */
public final class DatabaseAccess {
    public final QuranDatabaseHelper helper;
    public SQLiteDatabase db;

    public DatabaseAccess(AppCompatActivity activity) {
        this.helper = new QuranDatabaseHelper(activity);
    }
}
