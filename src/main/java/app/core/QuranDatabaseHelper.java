/*
 * Provides the bundled SQLite database. The constructor copies the raw asro_al_quran resource into
 * the database path when no file exists, and SQLiteOpenHelper then opens it expecting version 4.
 * When the file's stored version is lower, onUpgrade deletes it and asks the user to restart, so
 * the next construction copies the fresh resource again.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.content.ContentCommitRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import asro.alquran.R;

public final class QuranDatabaseHelper extends SQLiteOpenHelper {
    public final AppCompatActivity activity;
    public QuranDatabaseHelper(AppCompatActivity activity) {
        super(activity, "asro_al_quran.db", null, 4);
        this.activity = activity;

        // The copy runs before any open, because SQLiteOpenHelper opens lazily. It only runs when
        // no file exists, and makes the databases folder first when the app has none yet. Errors
        // are swallowed, so a failed copy can leave a partial or missing file.
        try {
            String databasePath = activity.getDatabasePath("asro_al_quran.db").toString();
            File databaseFile = new File(databasePath);
            if (!databaseFile.exists()) {
                InputStream inputStream = activity.getResources().openRawResource(R.raw.asro_al_quran);
                File outputFile = new File(databasePath);
                outputFile.getParentFile().mkdirs();
                outputFile.setWritable(true);
                OutputStream outputStream = new FileOutputStream(outputFile);
                byte[] buffer = new byte[1024];

                int bytesRead;
                // read returns -1 at the end of the stream. Each pass writes only the bytes just
                // read, at most 1024.
                while((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Empty because the tables come from the copied file; a database created here, for example
     * after a failed copy, has none.
     */
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Neither version number is read; any upgrade takes this path. If deletion fails, no dialog
     * appears and the old file stays.
     */
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        boolean deleted = this.activity.deleteDatabase("asro_al_quran.db");
        if (deleted) {
            ContentCommitRequest contentCommitRequest = new ContentCommitRequest(this, 16);
            AppUtils.showPermissionDialog(this.activity, "Pemberitahuan", "Ada pembaruan basis data silahkan tutup aplikasi terlebih dahulu dan buka kembali untuk memuat basis data baru.", 2, null, "Tutup Aplikasi", contentCommitRequest);
        }

    }
}
