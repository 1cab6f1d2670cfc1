// Stand-in for a renamed linear container (library piece the app carries): a LinearLayout, whose orientation ActionCallback sets.
package views;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearContainerView extends LinearLayout {
   public LinearContainerView(Context context) {
      super(context);
   }
}
