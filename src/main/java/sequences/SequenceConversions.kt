@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequences

/**
 * Returns this [Sequence] as an [Iterable].
 *
 * The returned iterable can be iterated multiple times, the resulting [Iterator] of each iteration will
 * be independent. [iterator()][Iterable.iterator] invocation calls the terminal operation of the wrapped sequence,
 * hence each iteration invokes the wrapped sequence operations on the underlying [Sequence].
 */
public inline fun <T> Sequence<T>.asIterable(): Iterable<T> {
    // Each iterator() call reruns the sequence, so a once-only sequence throws on the second
    // iteration.
    return Iterable { iterator() }
}
public fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    // Returns the same destination instance so callers can chain. Elements are added in iteration
    // order.
    return destination
}
/**
 * Returns a [List] containing all elements.
 */
public fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    // An empty sequence yields an empty, new ArrayList.
    return toCollection(ArrayList<T>())
}
/**
 * Returns a [List] containing all elements.
 */
public fun <T> Sequence<T>.toList(): List<T> {
    return this.toMutableList().optimizeReadOnlyList()
}
