// Stand-in for an app-events SDK's on-device model tasks (SDK not served here): only the task this app names.
package model;

public enum ModelTask {
    MTML_APP_EVENT_PREDICTION
}
