/*
 * Adapts several sources into a Sequence; kind picks the iterator built on each iterator() call,
 * from reader lines to views, arrays or iterables.
 */
package app.stream

import android.view.ViewGroup
import coroutines.SuspendBlock
import sequences.BuilderIterator
import sequences.SourceIterator
import viewtree.ChildViewIterator

class LineSource(
    val source: Any?,
    val kind: Int,
) : Sequence<Any?> {

    constructor(source: Function2<*, *, *>) : this(source as SuspendBlock, 2)

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> LineIterator(this)
        1 -> SourceIterator(this)
        2 -> {
            val block = source as SuspendBlock
            val iterator = BuilderIterator()
            iterator.nextStep = block.create(iterator, iterator)
            iterator
        }

        // Hands back the same iterator object each time, so a second traversal continues where the
        // first stopped.
        3 -> source as Iterator<Any?>
        4 -> ChildViewIterator(source as ViewGroup, 0)
        5 -> (source as Array<Any?>).iterator()
        else -> (source as Iterable<Any?>).iterator()
    }
}
