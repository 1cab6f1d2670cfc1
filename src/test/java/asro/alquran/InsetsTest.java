/*
 * Checks InsetsCoordinatorLayout's handling of new window insets, delivered through a
 * TaggedDelegate. Three children are added: the first passes the insets on, the second consumes
 * them and the third would pass them on. The first two record the 24 px top inset and the third
 * records nothing, so the offer stops at the first behavior that consumes. The layout also turns
 * on drawStatusBarBackground.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.wrapper.TaggedDelegate;
import layout.InsetsCoordinatorLayout;
import viewcompat.WindowInsetsHolder;

public class InsetsTest extends AppTest {

    /** Records the top inset it is handed, and consumes the insets when told to. */
    private static CoordinatorLayout.Behavior<View> behavior(List<Integer> seen, boolean consume) {
        return new CoordinatorLayout.Behavior<View>() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull WindowInsetsCompat insets) {
                // Records the system-window top inset, which is 24 in the test below.
                seen.add(insets.getSystemWindowInsetTop());
                return consume ? WindowInsetsCompat.CONSUMED : insets;
            }
        };
    }

    private static void addChild(InsetsCoordinatorLayout layout, CoordinatorLayout.Behavior<View> behavior) {
        View child = new View(layout.getContext());
        // Each child fits system windows, is 10×10 and carries the given behavior.
        child.setFitsSystemWindows(true);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        params.setBehavior(behavior);
        layout.addView(child, params);
    }

    @Test
    public void newInsetsReachTheChildBehaviorsUntilOneConsumesThem() {
        InsetsCoordinatorLayout layout = new InsetsCoordinatorLayout(app);
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        List<Integer> third = new ArrayList<>();
        addChild(layout, behavior(first, false));
        addChild(layout, behavior(second, true));
        addChild(layout, behavior(third, false));
        // Only the top system-window inset is set, to 24 px.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();

        // The insets reach the layout through TaggedDelegate with 0, wrapped in a
        // WindowInsetsHolder.
        new TaggedDelegate(layout, 0).onApplyWindowInsets(layout, new WindowInsetsHolder(insets));
        assertEquals(List.of(24), first);
        assertEquals(List.of(24), second);
        // The third child never sees the insets, because the second returned CONSUMED.
        assertTrue(third.isEmpty());
        assertTrue(layout.drawStatusBarBackground);
    }
}
