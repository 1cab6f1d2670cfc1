// Stand-in for an app-events SDK's suggested-event click listener (SDK not served here): only the screen name it carries.
package suggest;

public class ClickListener {
    public final String screenName;

    public ClickListener(String screenName) {
        this.screenName = screenName;
    }
}
