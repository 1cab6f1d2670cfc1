/*
 * Adapts the platform InputContentInfo to ContentInfo2 by delegating each call to the wrapped
 * instance. It can either wrap an existing object or build a new one from a content URI,
 * description and link URI.
 */
package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo2 {
   public final InputContentInfo inputContentInfo;

   public InputContentInfoWrapper(Object info) {
      // The cast throws ClassCastException when the object is not an InputContentInfo.
      this.inputContentInfo = (InputContentInfo)info;
   }

   public final Object unwrap() {
      return this.inputContentInfo;
   }

   public final Uri getContentUri() {
      return this.inputContentInfo.getContentUri();
   }

   public final void requestPermission() {
      // Not part of ContentInfo2, so callers must hold this concrete type to request access to the
      // content URI.
      this.inputContentInfo.requestPermission();
   }

   public final Uri getLinkUri() {
      return this.inputContentInfo.getLinkUri();
   }

   public final ClipDescription getDescription() {
      return this.inputContentInfo.getDescription();
   }

   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
   }
}
