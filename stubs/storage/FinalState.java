// Stand-in for a renamed data-store final state (library piece the app carries): holds the failure ActionCallback records.
package storage;

public final class FinalState {
   public final Throwable finalException;

   public FinalState(Throwable finalException) {
      this.finalException = finalException;
   }
}
