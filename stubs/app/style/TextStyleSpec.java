// Stand-in for a renamed text style spec (library piece the app carries): only the members TextStyleState reads.
package app.style;

import android.graphics.Typeface;

public final class TextStyleSpec {
   public final float textSize;
   public final int textColor;
   public final Typeface typeface;

   public TextStyleSpec(float textSize, int textColor, Typeface typeface) {
      this.textSize = textSize;
      this.textColor = textColor;
      this.typeface = typeface;
   }
}
