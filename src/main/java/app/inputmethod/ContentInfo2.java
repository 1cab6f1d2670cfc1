/*
 * Abstracts committed content: its content URI, MIME description, link URI and the wrapped
 * platform object.
 */
package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo2 {
   Uri getContentUri();

   ClipDescription getDescription();

   Uri getLinkUri();

   Object unwrap();
}
