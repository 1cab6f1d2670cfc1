// Stand-in for a renamed database handle (library piece the app carries): only the members ActionCallback calls.
package database;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHandle {
   public final SQLiteDatabase db;

   public DatabaseHandle(SQLiteDatabase db) {
      this.db = db;
   }
}
