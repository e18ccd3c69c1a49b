/*
 * Records one throwable as suppressed by another, using the JVM's own Throwable.addSuppressed.
 */
package app.error

import app.platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {

  override fun addSuppressed(cause: Throwable, exception: Throwable) {
    cause.addSuppressed(exception)
  }

}
