// Stand-in for a renamed value initializer (library piece the app carries): what LazyHolder calls once.
package function;

public interface Initializer {
   Object create();
}
