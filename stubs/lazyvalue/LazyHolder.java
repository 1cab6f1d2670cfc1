// Stand-in for a renamed lazy value (library piece the app carries): runs its initializer once, on first getValue().
package lazyvalue;

import function.Initializer;

public final class LazyHolder {
   private Initializer initializer;
   private Object value;

   LazyHolder(Initializer initializer) {
      this.initializer = initializer;
   }

   public synchronized Object getValue() {
      if (initializer != null) {
         value = initializer.create();
         initializer = null;
      }
      return value;
   }
}
