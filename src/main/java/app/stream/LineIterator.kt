/*
 * Reads lines lazily from the reader in a LineSource, buffering one line so hasNext can be called
 * repeatedly without consuming input.
 */
package app.stream

import java.io.BufferedReader

class LineIterator(
    val source: LineSource,
) : Iterator<String> {

    var nextLine: String? = null
    /**
     * Once set, the reader is not read again.
     */
    var exhausted = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !exhausted) {
            nextLine = (source.source as BufferedReader).readLine()
            if (nextLine == null) {
                exhausted = true
            }
        }

        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        return nextLine!!.also { nextLine = null }
    }
}
