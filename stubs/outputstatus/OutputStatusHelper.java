// Stand-in for a renamed output-device status helper (library piece the app carries): only the static members TaggedDelegate uses.
package outputstatus;

import android.util.Log;

public final class OutputStatusHelper {
   public static final int tvStatus = 1;

   public static void logError(String message, Throwable error) {
      Log.e("OutputStatus", message, error);
   }
}
