/*
 * Turns a file-scheme Uri into a File, throwing IllegalArgumentException on other schemes or null
 * paths.
 */
package app.util

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    if (this.scheme != "file") {
        throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
    }
    val filePath = this.path ?: throw IllegalArgumentException("Uri path is null: $this")
    return File(filePath)
}
