// Stand-in for a renamed variable observer registry (library piece the app carries): only the members ActionCallback reads.
package registry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VariableObserverRegistry {
   public final Map<String, Set<String>> keysByVariable = new HashMap<>();
   public final Set<String> subscribedKeys = new HashSet<>();
   public final Map<String, List<Function0<Unit>>> observersByKey = new HashMap<>();
}
