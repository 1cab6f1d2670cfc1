/*
 * Stores the text around the cursor and the selection bounds in EditorInfo extras under the
 * AndroidX compat keys, creating the extras bundle when it is absent.
 */
package app.inputmethod;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtil {
   public static final String[] EMPTY_STRINGS = new String[0];

   public static void setSurroundingText(EditorInfo info, CharSequence text, int selectionHead, int selectionEnd) {
      Bundle extras = info.extras;
      if (extras == null) {
         info.extras = new Bundle();
      }

      SpannableStringBuilder surroundingText;
      if (text != null) {
         // Copying into a SpannableStringBuilder means later edits to the caller's text do not
         // change what the extras hold.
         surroundingText = new SpannableStringBuilder(text);
      } else {
         // Null text is stored as a null entry, and both selection values are still written below.
         surroundingText = null;
      }

      info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
      info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
      info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
   }
}
