// Stand-in for an app-events SDK's crash guard (SDK not served here): remembers the objects (often classes) that threw.
package safety;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashGuard {
    private static final Set<Object> CRASHED = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private CrashGuard() {}

    public static boolean isCrashing(Object o) {
        return CRASHED.contains(o);
    }

    public static void handleThrowable(Object o, Throwable e) {
        CRASHED.add(o);
    }
}
