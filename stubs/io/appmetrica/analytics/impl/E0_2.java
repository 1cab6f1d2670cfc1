// Stand-in for a AppMetrica internal (SDK not served here): a no-op forwarding method.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

public class E0_2 {
    public static void a(E0_2 reporter, String message, String stacktrace, PluginErrorDetails details) {}
}
