// Stand-in for a renamed type helper interface (library piece the app carries): the methods TaggedDelegate overrides.
package typecheck;

public interface TypeMatcher {
   Object asArray();

   boolean accepts(Object value);
}
