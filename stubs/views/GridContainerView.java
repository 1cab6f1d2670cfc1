// Stand-in for a renamed grid container (library piece the app carries): a GridLayout, whose columnCount ActionCallback sets.
package views;

import android.content.Context;
import android.widget.GridLayout;

public class GridContainerView extends GridLayout {
   public GridContainerView(Context context) {
      super(context);
   }
}
