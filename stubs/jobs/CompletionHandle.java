// Stand-in for a renamed coroutine disposable handle (library piece the app carries): only the member ActionCallback calls.
package jobs;

public interface CompletionHandle {
   void release();
}
