// Stand-in for an app-events SDK's prediction cache (SDK not served here): labels kept by path id.
package suggest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PredictionCache {
    private static final Map<String, String> LABELS = Collections.synchronizedMap(new HashMap<>());

    private PredictionCache() {}

    public static void put(String pathId, String label) {
        LABELS.put(pathId, label);
    }
}
