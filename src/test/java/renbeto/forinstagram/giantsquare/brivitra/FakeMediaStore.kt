/*
 * Records what the app saves to the gallery: insert keeps the row's values and returns a Uri
 * ending in the row's index, and openFile maps that index to a file in the cache folder and
 * records the file too.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** The gallery of the test device: inserted pictures become files under the app's cache folder. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Null tells the caller the insert failed.
        if (full) return null
        saved.add(values!!)
        return Uri.withAppendedPath(uri, (saved.size - 1).toString())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(context!!.cacheDir, "gallery_" + uri.lastPathSegment)
        files.add(file)
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /**
         * Kept in the companion, so they outlive each provider instance and build up across tests;
         * nothing here clears them.
         */
        val saved = ArrayList<ContentValues>()
        val files = ArrayList<File>()
        /** A full gallery takes no more pictures. */
        var full = false
    }
}
