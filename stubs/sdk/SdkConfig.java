// Stand-in for an app-events SDK's config holder (SDK not served here): the application context, null until set.
package sdk;

import android.content.Context;

public final class SdkConfig {
    private static volatile Context context;

    private SdkConfig() {}

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SdkConfig.context = context;
    }
}
