package ranges

/**
 * Values from [first] by [step]; [last] is the last one reached before passing the end.
 */
public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) {
    public val first: Int = start

    public val last: Int = if (step > 0 && start < endInclusive) {
        endInclusive - Math.floorMod(endInclusive - start, step)
    } else if (step < 0 && start > endInclusive) {
        endInclusive + Math.floorMod(start - endInclusive, -step)
    } else {
        endInclusive
    }

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
