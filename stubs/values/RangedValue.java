// Stand-in for a renamed value that a range checks (library piece the app carries): only the member ActionCallback reads.
package values;

public class RangedValue {
   public final long value;

   public RangedValue(long value) {
      this.value = value;
   }
}
