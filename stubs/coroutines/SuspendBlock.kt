// Stand-in for a renamed suspend lambda (library piece the app carries): create() starts it with a receiver, as the sequence builder in LineSource expects.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

interface SuspendBlock : Function2<Any?, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    fun create(receiver: Any?, completion: Continuation<Unit>): Continuation<Unit> =
        (this as suspend Any?.() -> Unit).createCoroutineUnintercepted(receiver, completion)
}
