/*
 * Allows the wrapped sequence to be iterated once. The first iterator() call atomically takes and
 * clears the reference, and any later call throws IllegalStateException.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)
    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)
                ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }
}
