// Stand-in for the renamed ViewCompat (library piece the app carries): only the static member TaggedDelegate reads.
package viewcompat;

import android.view.View;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewHelper {
   public static final Map<View, Object> registry = new WeakHashMap<>();
}
