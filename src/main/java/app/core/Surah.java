package app.core;

/**
 * One home-screen row: name is the Arabic name, arabicName the Latin one and translation the
 * meaning, as the adapter shows them.
 */
public final class Surah {
   public final int number;
   public final int ayatCount;
   public final String name;
   public final String arabicName;
   public final String translation;

   public Surah(int number, int ayatCount, String name, String arabicName, String translation) {
      this.number = number;
      this.ayatCount = ayatCount;
      this.name = name;
      this.arabicName = arabicName;
      this.translation = translation;
   }
}
