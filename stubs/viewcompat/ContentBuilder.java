// Stand-in for ContentInfoCompat's builder interface (package-private in androidx.core, library piece the app carries): the methods TaggedDelegate overrides.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ContentBuilder {
   void setLinkUri(Uri uri);

   void setFlags(int flags);

   void setExtras(Bundle extras);

   ContentInfoCompat build();
}
