// Stand-in for a renamed device-info holder (library piece the app carries): only the static member TaggedDelegate reads; unset means unknown.
package device;

import android.app.UiModeManager;

public final class DeviceInfo {
   public static UiModeManager uiModeManager;
}
