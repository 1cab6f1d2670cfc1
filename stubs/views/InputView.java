// Stand-in for a renamed text input view (library piece the app carries): only the member ActionCallback calls, under its module-internal JVM name.
package views;

import android.content.Context;
import android.widget.EditText;

public class InputView extends EditText {
   public InputView(Context context) {
      super(context);
   }

   public void setEnabled$div_release(boolean enabled) {
      setEnabled(enabled);
   }
}
