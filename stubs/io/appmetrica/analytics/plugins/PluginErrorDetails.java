// Stand-in for AppMetrica's PluginErrorDetails (SDK not served here): a marker type.
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {}
