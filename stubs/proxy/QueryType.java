// Stand-in for an app-events SDK's billing query type (SDK not served here): a marker type.
package proxy;

public enum QueryType {}
