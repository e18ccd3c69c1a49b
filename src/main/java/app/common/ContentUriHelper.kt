package app.common

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A content Uri that other apps can read, served by the manifest's FileProvider.
 */
object ContentUriHelper {
    fun getUri(context: Context, authority: String, file: File): Uri =
        FileProvider.getUriForFile(context, authority, file)
}
