// Stand-in for a renamed ellipsizing text view (library piece the app carries): only the member ActionCallback calls.
package text;

import android.content.Context;
import android.widget.TextView;

public class EllipsizingTextView extends TextView {
   private CharSequence ellipsis = "\u2026";

   public EllipsizingTextView(Context context) {
      super(context);
   }

   public void setEllipsis(CharSequence ellipsis) {
      this.ellipsis = ellipsis;
      requestLayout();
   }
}
