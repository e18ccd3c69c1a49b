package sequences

/**
 * Creates a sequence that returns all elements from this iterator. The sequence is constrained to be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()
/**
 * Returns a sequence which ensures its [iterator][Sequence.iterator] can be iterated only once.
 *
 * @throws IllegalStateException when sequence's iterator gets called more than once.
 */
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // Returns an already-constrained sequence unchanged instead of wrapping it twice.
    return if (this is OnceSequence<T>) this else OnceSequence<T>(this)
}
