// Stand-in for the renamed OnApplyWindowInsetsListener (library piece the app carries): the method TaggedDelegate overrides.
package viewcompat;

import android.view.View;

public interface NavigationCallback {
   WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
