/*
 * Builds an anti-aliased, fill-style Paint from a TextStyleSpec's size, color and typeface, and
 * keeps a reusable Rect plus mutable text, width and height for the code that lays out the text.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Rect;

import app.style.TextStyleSpec;

public final class TextStyleState {
   public final TextStyleSpec config;
   public final Paint paint;
   public final Rect bounds;
   /**
    * text starts as null and both measurements start at 0, because the constructor does not set
    * them.
    */
   public String text;
   public float textWidth;
   public float textHeight;

   public TextStyleState(TextStyleSpec config) {
      this.config = config;
      this.bounds = new Rect();
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(config.textSize);
      paint.setColor(config.textColor);
      paint.setTypeface(config.typeface);
      paint.setStyle(Paint.Style.FILL);
      this.paint = paint;
   }
}
