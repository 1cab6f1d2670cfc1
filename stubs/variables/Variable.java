// Stand-in for a renamed named variable (library piece the app carries): only the member ActionCallback calls.
package variables;

public class Variable {
   private final String name;

   public Variable(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
