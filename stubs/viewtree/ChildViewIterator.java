// Stand-in for a renamed ViewGroup child iterator (library piece the app carries): walks the children from the given index.
package viewtree;

import android.view.View;
import android.view.ViewGroup;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChildViewIterator implements Iterator<View> {
   private final ViewGroup group;
   private int index;

   public ChildViewIterator(ViewGroup group, int index) {
      this.group = group;
      this.index = index;
   }

   @Override public boolean hasNext() {
      return index < group.getChildCount();
   }

   @Override public View next() {
      if (!hasNext()) throw new NoSuchElementException();
      return group.getChildAt(index++);
   }
}
