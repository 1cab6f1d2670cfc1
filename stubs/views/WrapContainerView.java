// Stand-in for a renamed wrapping container (library piece the app carries): only the member ActionCallback calls.
package views;

import android.content.Context;
import android.widget.FrameLayout;

public class WrapContainerView extends FrameLayout {
   private int wrapDirection;

   public WrapContainerView(Context context) {
      super(context);
   }

   public void setWrapDirection(int direction) {
      if (wrapDirection != direction) {
         wrapDirection = direction;
         requestLayout();
      }
   }
}
