/*
 * Records the throwable a computation failed with, plus a handled flag stored as an int so that an
 * AtomicIntegerFieldUpdater can switch it atomically.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class CompletedExceptionally(
    @JvmField
    public val cause: Throwable,
    handled: Boolean = false
) {
    private companion object {
        /**
         * The updater finds the field by its name string, so renaming _handled breaks it at
         * runtime.
         */
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(
            CompletedExceptionally::class.java, "_handled"
        )
    }

    /**
     * The volatile int stays 0 until handled, and any nonzero value reads as handled.
     */
    @Volatile private var _handled = if (handled) 1 else 0


    public val handled: Boolean get() = _handled != 0

    // Only the first caller switches the flag and gets true.
    public fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "$classSimpleName[$cause]"
}
