// Stand-in for a renamed value range (library piece the app carries): only the member ActionCallback calls.
package ranges;

public class ValueRange {
   private final long min;
   private final long max;

   public ValueRange(long min, long max) {
      this.min = min;
      this.max = max;
   }

   public boolean contains(long value) {
      return value >= min && value <= max;
   }
}
