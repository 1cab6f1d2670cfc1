// Stand-in for a renamed value provider interface (library piece the app carries): the method TaggedDelegate overrides.
package provider;

public interface ValueProvider {
   Object get();
}
