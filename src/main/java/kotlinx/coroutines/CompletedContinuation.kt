package kotlinx.coroutines

internal data class CompletedContinuation(
    @JvmField
    val result: Any?,
    @JvmField
    val cancelHandler: g_2? = null,
    @JvmField
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField
    val idempotentResume: Any? = null,
    @JvmField
    val cancelCause: Throwable? = null
) {
    /**
     * True only once a cancel cause is recorded; the default null means not cancelled.
     */
    public fun c(): Boolean = cancelCause != null

    // Hands each registered handler to the continuation, which runs it with the cause.
    public fun d(cont: j_2<*>, cause: Throwable) {
        // The cancel handler is handed over before the onCancellation callback.
        cancelHandler?.let { cont.k(it, cause) }
        onCancellation?.let { cont.l(it, cause) }
    }
}
