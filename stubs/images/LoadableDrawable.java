// Stand-in for a renamed image-loading drawable (library piece the app carries): only the members ActionCallback calls.
package images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class LoadableDrawable extends Drawable {
   public Bitmap bitmap;
   public Object pendingSource;
   public boolean isLoaded;

   @Override public void draw(Canvas canvas) {
      if (isLoaded && bitmap != null) canvas.drawBitmap(bitmap, null, getBounds(), null);
   }

   @Override public void setAlpha(int alpha) {}

   @Override public void setColorFilter(ColorFilter filter) {}

   @Override public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }
}
