// Stand-in for the renamed ContentInfoCompat builder interface (library piece the app carries): the methods TaggedDelegate overrides.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
   void setLinkUri(Uri uri);

   void setScope(int flags);

   void setExtras(Bundle extras);

   AddressResolver build();
}
