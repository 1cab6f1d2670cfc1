package app.core;

/**
 * One reading-screen row. surahName is the screen title ("latin | arab"), translationNote the
 * " (QS. name : n)" reference added when sharing.
 */
public final class VerseItem {
   public final String surahName;
   public final String ayatText;
   public final String latinText;
   public final String translationText;
   public final int surahNumber;
   public final int ayatNumber;
   public final String translationNote;

   public VerseItem(String surahName, String ayatText, String latinText, String translationText, int surahNumber, int ayatNumber, String translationNote) {
      this.surahName = surahName;
      this.ayatText = ayatText;
      this.latinText = latinText;
      this.translationText = translationText;
      this.surahNumber = surahNumber;
      this.ayatNumber = ayatNumber;
      this.translationNote = translationNote;
   }
}
