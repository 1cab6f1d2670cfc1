package quran;

/**
 * Runs a surah search for the home screen's filter.
 */
public interface SurahSearchCallback {
   void onSearch(String query);
}
