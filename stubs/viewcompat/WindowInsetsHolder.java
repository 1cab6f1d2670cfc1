// Stand-in for the renamed WindowInsetsCompat (library piece the app carries): wraps the platform insets; only the members TaggedDelegate calls.
package viewcompat;

import android.view.WindowInsets;
import java.util.Objects;

public final class WindowInsetsHolder {
   public final WindowInsets impl;

   public WindowInsetsHolder(WindowInsets impl) {
      this.impl = impl;
   }

   public int topInset() {
      return impl.getSystemWindowInsetTop();
   }

   @Override public boolean equals(Object other) {
      return other instanceof WindowInsetsHolder && Objects.equals(impl, ((WindowInsetsHolder) other).impl);
   }

   @Override public int hashCode() {
      return Objects.hashCode(impl);
   }
}
