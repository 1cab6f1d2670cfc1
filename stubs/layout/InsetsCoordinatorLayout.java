// Stand-in for the app's renamed CoordinatorLayout copy (library piece the app carries): the real one plus the last-insets (o) and draw-status-bar (p) fields TaggedDelegate uses.
package layout;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import viewcompat.WindowInsetsHolder;

public class InsetsCoordinatorLayout extends CoordinatorLayout {
   public WindowInsetsHolder o;
   public boolean p;

   public InsetsCoordinatorLayout(Context context) {
      super(context);
   }
}
