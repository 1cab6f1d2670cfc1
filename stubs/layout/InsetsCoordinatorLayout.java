// Stand-in for the app's renamed CoordinatorLayout copy (library piece the app carries): the real one plus the last-insets and draw-status-bar fields TaggedDelegate uses.
package layout;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import viewcompat.WindowInsetsHolder;

public class InsetsCoordinatorLayout extends CoordinatorLayout {
   public WindowInsetsHolder lastInsets;
   public boolean drawStatusBarBackground;

   public InsetsCoordinatorLayout(Context context) {
      super(context);
   }
}
