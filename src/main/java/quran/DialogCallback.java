package quran;

/**
 * Runs a surah search for the home screen's filter.
 */
public interface DialogCallback {
   void onSearch(String query);
}
