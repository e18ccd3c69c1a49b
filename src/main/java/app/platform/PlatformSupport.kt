package app.platform

/**
 * Platform-dependent operations; this base has no suppression support and drops the exception.
 */
open class PlatformSupport {
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
  }
}
