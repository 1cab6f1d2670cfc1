// Stand-in for a renamed suspended continuation (library piece the app carries): ActionCallback only resumes it.
package tasks;

import kotlin.coroutines.Continuation;

public interface PendingContinuation<T> extends Continuation<T> {
}
