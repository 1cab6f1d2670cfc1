// Stand-in for a renamed tracking utility (library piece the app carries): only the static members TaggedDelegate uses; an unset manager means unknown.
package tracking;

import android.app.UiModeManager;
import android.util.Log;

public final class TrackingUtil {
   public static UiModeManager uiModeManager;

   public static void logError(String message, Throwable error) {
      Log.e("TrackingUtil", message, error);
   }
}
