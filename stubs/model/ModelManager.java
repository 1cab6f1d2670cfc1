// Stand-in for an app-events SDK's model manager (SDK not served here): no model is bundled, so nothing is predicted.
package model;

public final class ModelManager {
    private ModelManager() {}

    public static String[] predict(ModelTask task, float[][] denseFeatures, String[] texts) {
        return null;
    }
}
