/*
 * Holds one surah's number, its count of ayat, and its Arabic name, Latin name and translation,
 * all in final fields set once.
 */
package app.core;

public final class Surah {
   public final int number;
   public final int ayatCount;
   public final String arabicName;
   public final String latinName;
   public final String translation;

   public Surah(int number, int ayatCount, String arabicName, String latinName, String translation) {
      this.number = number;
      this.ayatCount = ayatCount;
      this.arabicName = arabicName;
      this.latinName = latinName;
      this.translation = translation;
   }
}
