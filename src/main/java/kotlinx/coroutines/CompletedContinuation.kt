/*
 * Holds a continuation's result with an optional cancel handler, cancellation callback, resume
 * token and cancellation cause. cancelled is true exactly when a cause is stored. invokeHandlers
 * hands whichever handlers are present to the continuation, cancel handler first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

internal data class CompletedContinuation(
    @JvmField
    val result: Any?,
    @JvmField
    val cancelHandler: CancelHandler? = null,
    @JvmField
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField
    val idempotentResume: Any? = null,
    @JvmField
    val cancelCause: Throwable? = null
) {
    val cancelled: Boolean get() = cancelCause != null

    // Hands each registered handler to the continuation, which runs it with the cause.
    fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
