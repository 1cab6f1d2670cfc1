// Stand-in for a renamed auto-sizing text view (library piece the app carries): ActionCallback only sets its text.
package text;

import android.content.Context;
import android.widget.TextView;

public class AdaptiveTextView extends TextView {
   public AdaptiveTextView(Context context) {
      super(context);
   }
}
