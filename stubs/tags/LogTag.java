// Stand-in for a renamed data tag (library piece the app carries): only the member ActionCallback reads.
package tags;

public class LogTag {
   public final String id;

   public LogTag(String id) {
      this.id = id;
   }
}
