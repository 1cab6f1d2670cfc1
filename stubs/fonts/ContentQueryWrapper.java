// Stand-in for the renamed font-provider ContentQueryWrapper (library piece the app carries): the methods TaggedDelegate overrides.
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
   Cursor query(Uri uri, String[] projection, String[] selectionArgs);

   void close();
}
