// Stand-in for a renamed composite log id (library piece the app carries): only the member ActionCallback reads.
package logging;

public class CompositeLogId {
   public final String id;

   public CompositeLogId(String id) {
      this.id = id;
   }
}
