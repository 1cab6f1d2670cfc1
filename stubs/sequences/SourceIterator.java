// Stand-in for a renamed generator-sequence iterator (library piece the app carries): calls the LineSource's function until it returns null.
package sequences;

import app.stream.LineSource;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;

public final class SourceIterator implements Iterator<Object> {
   private final LineSource sequence;
   private Object item;
   private int state = -1;

   public SourceIterator(LineSource sequence) {
      this.sequence = sequence;
   }

   @Override public boolean hasNext() {
      if (state < 0) {
         item = ((Function0<?>) sequence.getSource()).invoke();
         state = item == null ? 0 : 1;
      }
      return state == 1;
   }

   @Override public Object next() {
      if (!hasNext()) throw new NoSuchElementException();
      state = -1;
      return item;
   }
}
