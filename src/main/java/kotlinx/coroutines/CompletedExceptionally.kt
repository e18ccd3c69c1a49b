@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class t_2(
    @JvmField
    public val a: Throwable,
    handled: Boolean = false
) {
    private companion object {
        /**
         * The field name string must match the property below or newUpdater fails.
         */
        val b = AtomicIntegerFieldUpdater.newUpdater(
            t_2::class.java, "_handled"
        )
    }

    /**
     * Kept as an Int, 1 meaning handled, because AtomicIntegerFieldUpdater only works on volatile
     * int fields.
     */
    @Volatile private var _handled = if (handled) 1 else 0


    public fun a(): Boolean = _handled != 0

    // Only the first caller switches the flag and gets true.
    public fun b(): Boolean = b.compareAndSet(this, 0, 1)

    override fun toString(): String = "$classSimpleName[$a]"
}
