// Stand-in for an app-events SDK's feature extractor (SDK not served here): without a model no features are made.
package suggest;

import org.json.JSONObject;

public final class FeatureExtractor {
    private FeatureExtractor() {}

    public static float[] getDenseFeatures(String appName, JSONObject viewJson) {
        return null;
    }

    public static String getTextFeature(String buttonText, String screenName, String appName) {
        return null;
    }

    public static void saveLabel(String label, String buttonText, float[] features) {}
}
