// Stand-in for a renamed lazy-value factory (library piece the app carries): only the static member TaggedDelegate calls.
package lazyvalue;

import function.Initializer;

public final class LazyFactory {
   public static LazyHolder create(Initializer initializer) {
      return new LazyHolder(initializer);
   }
}
