package app.core;

/**
 * Told when the screen may move on: after an interstitial closes, or at once when none shows.
 */
public interface NavigationCallback {
   void onNavigate();
}
