/*
 * Gathers image helpers for one app: it resolves picked content and document URIs to file paths,
 * decodes and downsamples bitmaps, scales and rotates them, reads their orientation, and saves
 * them either to the cache (returning a shareable content URI) or to the shared Pictures
 * collection. Output folders for saved pictures are built by buildOutputPath from a grid-type code
 * and the crop size held in PreviewState, so those crop values must be set before saving. The
 * companion keeps two mutable fields that computeSampleSize overwrites with the width and height
 * of the last image it measured. loadBitmapFromUri relies on computeSampleSize opening the same
 * URI a second time, so the URI must be readable more than once.
 */
package app.common

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.opengl.GLES10
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.PreviewState

import renbeto.forinstagram.giantsquare.brivitra.R

import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every member sits in the companion object, so callers use ImageUtils.member without creating an
 * instance.
 */
class ImageUtils {

    companion object {
        /**
         * Grid type codes 0, 1 and 2 (grid, panorama, square) are the values buildOutputPath
         * compares against to pick a folder; callers read them through the getters.
         */
        private val gridType = 0
        private val panoramaType = 1
        /**
         * Fallback returned by getMaxSupportedTextureSize when the GL query gives no positive
         * limit.
         */
        private val maxBitmapSize = 2048

        /**
         * Overwritten by computeSampleSize with the decoded height of the last measured image; it
         * is process-wide and shared by every caller.
         */
        private var selectedMode: Int = 0
        /**
         * Overwritten by computeSampleSize with the decoded width of the last measured image,
         * alongside selectedMode.
         */
        private var recentMode: Int = 0
        private val squareType = 2

        fun getGridType(): Int = gridType

        /**
         * Upper cap applied to the texture limit that GL reports.
         */
        private val maxTextureSize = 4096

        /**
         * split is a document id split on ':'; for example, "primary:DCIM/a.jpg" gives type
         * "primary" and relative path "/DCIM/a.jpg". An id with no ':' has no split[1] and throws.
         * getFilePath treats the "" result as not found.
         */
        private fun resolveExternalPath(context: Context, split: Array<String>): String {
            val type = split[0]
            val relPath = "/" + split[1]
            val extPrimary: String
            var fullPath: String
            // Only "primary" volumes are tried against the main external storage directory; every
            // other volume id goes straight to the environment variables.
            if (type.equals("primary", ignoreCase = true)) {
                extPrimary = Environment.getExternalStorageDirectory().toString()
                fullPath = "$extPrimary$relPath"
                if (fileExists(fullPath))
                    return fullPath
            }
            // An unset SECONDARY_STORAGE is skipped; without EXTERNAL_STORAGE no path is found.
            var secondaryStorage = System.getenv("SECONDARY_STORAGE")
            fullPath = secondaryStorage + relPath
            if (secondaryStorage != null && fileExists(fullPath)) {
                return fullPath
            }
            secondaryStorage = System.getenv("EXTERNAL_STORAGE") ?: return ""
            fullPath = secondaryStorage + relPath
            fileExists(fullPath)
            return fullPath
        }

        /**
         * These predicates compare the URI authority exactly with each provider's authority
         * string; getFilePath uses them to pick a resolution strategy, and a null authority
         * matches none of them.
         */
        private fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        private fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        /**
         * Both the current and the legacy docs-storage authorities count as Drive documents.
         */
        private fun isGoogleDriveDocument(uri: Uri): Boolean {
            return "com.google.android.apps.docs.storage" == uri.authority || "com.google.android.apps.docs.storage.legacy" == uri.authority
        }

        private fun isGooglePhotosDocument(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
                    || "com.google.android.apps.photos.contentprovider" == uri.authority
        }

        private fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        /**
         * Only the first character is upper-cased and the rest is kept as is: "acme" becomes
         * "Acme", "X1" is returned unchanged, and null or empty input gives "".
         */
        private fun capitalize(str: String?): String {
            if (str == null || str.isEmpty()) {
                return ""
            }
            val first = str[0]
            return if (Character.isUpperCase(first)) {
                str
            } else {
                first.uppercaseChar().toString() + str.substring(1)
            }
        }

        /**
         * True only when deviceModel exactly equals the single entry in the array; the comparison
         * is case-sensitive, so it depends on how deviceModel capitalizes the name.
         */
        private val isRealmeDevice: Boolean
            private get() {
                val realmeList = arrayOf("realme 2 Pro")
                val deviceMode = deviceModel
                Log.d("", "deviceMode---->> $deviceMode")
                return realmeList.contains(deviceMode)
            }

        private fun fileExists(filePath: String): Boolean {
            val file = File(filePath)
            return file.exists()
        }

        /**
         * Returns the first path segment that is itself a content URI string, which getFilePath
         * re-parses for photos URIs; returns "" when there is none.
         */
        private fun findContentPath(pathSegments: List<String>): String {
            for (segment in pathSegments) {
                if (segment.startsWith("content://")) {
                    return segment
                }
            }
            return ""
        }

        /**
         * Copies the document into cacheDir under its display name, replacing any cached file with
         * the same name. A copy failure is recorded and gives null.
         */
        private fun copyDriveFileToCache(uri: Uri, context: Context): String? {
            // The name lookup runs before the try below, so a null or empty cursor throws to the
            // caller instead of producing null.
            val returnCursor = context.contentResolver.query(uri, null, null, null, null)
            val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            // Taking File(...).name keeps only the last component of the display name; for
            // example, "a/b.jpg" becomes "b.jpg".
            val name = File(returnCursor.getString(nameIndex)).name
            returnCursor.close()
            val file = File(context.cacheDir, name)
            try {
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                // Both streams are closed even when the copy fails.
                inputStream.use {
                    FileOutputStream(file).use { outputStream ->
                        var read: Int
                        // The buffer size follows available(), capped at 1 MiB: 300 000 available
                        // bytes give a 300 000-byte buffer, while 5 000 000 give 1 048 576.
                        val maxBufferSize = 1 * 1024 * 1024
                        val bytesAvailable: Int = inputStream!!.available()
                        val bufferSize = kotlin.math.min(bytesAvailable, maxBufferSize)
                        // available() may report 0; a zero-length buffer would never advance the copy
                        val buffers = ByteArray(if (bufferSize > 0) bufferSize else maxBufferSize)
                        // Reads until end of stream (-1), writing exactly the number of bytes each
                        // read returned.
                        while (inputStream.read(buffers).also { read = it } != -1) {
                            outputStream.write(buffers, 0, read)
                        }
                    }
                }
            } catch (ex: Exception) {

                FirebaseCrashlytics.getInstance().recordException(ex)

                ex.printStackTrace()
                return null
            }
            // The result is the path of the cache copy, not of the source document.
            return file.path
        }

        /**
         * PNG is returned only when the stored format is exactly "PNG"; any other value, including
         * null, gives JPEG. The context must be non-null.
         */
        fun getCompressFormat(context: Context?): Bitmap.CompressFormat? {
            return if (AppPreferences.factory.get(context!!)!!.format == "PNG") {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
        }

        fun getPanoramaType(): Int {
            return panoramaType
        }

        /**
         * Tries strategies in this order: document URIs by provider, then plain content URIs, then
         * file URIs. It returns null when nothing matches. Drive documents yield a path to a copy
         * in cacheDir rather than to the original.
         */
        fun getFilePath(context: Context, uri: Uri): String? {
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            // Document URIs are only interpreted from KITKAT on; on older releases they fall
            // through to the scheme checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":").toTypedArray()

                    // On "" the external-storage branch falls out of the if-chain to the final
                    // return null.
                    val filePath = resolveExternalPath(context, split)
                    if (filePath != "") {
                        return filePath
                    }
                } else if (isDownloadsDocument(uri)) {
                    // First builds a path from the display name: "report.pdf" becomes "<external
                    // storage>/Download/report.pdf". The file is not checked for existence here.
                    var cursor: Cursor? = null
                    try {
                        cursor = context.contentResolver.query(
                            uri,
                            arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                            null,
                            null,
                            null
                        )
                        if ((cursor != null) && cursor.moveToFirst()) {
                            val fileName = cursor.getString(0)
                            val path =
                                (Environment.getExternalStorageDirectory().toString()
                                        + "/Download/" + fileName)
                            if (!TextUtils.isEmpty(path)) {
                                return path
                            }
                        }
                    } finally {
                        cursor?.close()
                    }
                    // When no display name was found, the document id is read as a numeric
                    // download id and looked up in the public downloads table.
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri: Uri
                    try {
                        contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                                id
                            )
                        )
                        return getDataColumn(context, contentUri, null, null)
                    } catch (ex: NumberFormatException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        val extPattern = Regex("^/document/raw:")
                        val removePattern = Regex("^raw:")
                        val intermediate = extPattern.replace(uri.path!!, "")
                        return removePattern.replace(intermediate, "")
                    }
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":").toTypedArray()
                    // The part before ':' picks the media collection and the part after is the row
                    // id; for example, "image:42" queries the Images collection with _id=42.
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                } else if (isGoogleDriveDocument(uri)) {

                    return copyDriveFileToCache(uri, context)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // The inner content URI carried in the path is resolved by recursing into
                // getFilePath; with no such segment, the method ends at return null.
                if (isGooglePhotosDocument(uri)) {
                    val pathSegments = uri.pathSegments
                    val stringPath = findContentPath(pathSegments)
                    if (stringPath != "") {
                        val contentPath = Uri.parse(stringPath)
                        return getFilePath(context, contentPath)
                    }
                } else if (isGoogleDriveDocument(uri)) {

                    return copyDriveFileToCache(uri, context)
                } else {
                    // Any other content URI is resolved through its _data column.
                    return getDataColumn(context, uri, null, null)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        fun getSelectedMode(): Int {
            return selectedMode
        }

        fun getRecentMode(): Int {
            return recentMode
        }

        fun getSquareType(): Int {
            return squareType
        }

        /**
         * Scale factors are target over source; for example, 1000x500 scaled to 500x250 gives 0.5
         * on both axes. If the filtered copy runs out of memory, the matrix is drawn onto a new
         * ARGB_8888 bitmap of the target size. If that also fails, the original unscaled bitmap is
         * returned, so callers can get back their own input.
         */
        fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            var resizedBitmap: Bitmap? = null
            val matrix = Matrix()
            matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
            try {

                resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            } catch (outOfMemoryError: OutOfMemoryError) {
                try {
                    System.gc()
                    val opts = BitmapFactory.Options()
                    opts.inDither =true
                    opts.inPreferredConfig = Bitmap.Config.RGB_565
                    opts.inSampleSize =
                        calculateInSampleSize(opts, width, height)
                    opts.inJustDecodeBounds = false
                    outOfMemoryError.printStackTrace()

                    FirebaseCrashlytics.getInstance().recordException(outOfMemoryError)

                    // Fallback: the source is drawn through the same matrix onto a fresh bitmap of
                    // exactly newWidth x newHeight.
                    resizedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
                    Canvas(resizedBitmap).drawBitmap(bitmap, matrix, null)
                } catch (ex: Exception) {

                    FirebaseCrashlytics.getInstance().recordException(ex)

                    ex.printStackTrace()

                    System.gc()
                    return bitmap
                }
            }
            return resizedBitmap!!
        }

        /**
         * Width comes from the source aspect ratio: 1600x900 scaled to height 450 gives round(450
         * × 1.777…) = 800.
         */
        fun scaleBitmapToHeight(bitmap: Bitmap, newHeight: Int): Bitmap {
            val aspectRatio = bitmap.width.toFloat() / bitmap.height
            val newWidth = Math.round(newHeight * aspectRatio)
            return scaleBitmap(bitmap, newWidth, newHeight)
        }

        /**
         * Height comes from the source aspect ratio: 1600x900 scaled to width 800 gives round(800
         * / 1.777…) = 450.
         */
        fun scaleBitmapToWidth(bitmap: Bitmap, newWidth: Int): Bitmap {
            val aspectRatio = bitmap.width.toFloat() / bitmap.height
            val newHeight = Math.round(newWidth / aspectRatio)
            return scaleBitmap(bitmap, newWidth, newHeight)
        }

        /**
         * Builds the temp folder as a subfolder of getPicturesFolderPath, named by the tmp_folder
         * string resource; deleteTempFolder removes it.
         */
        fun getTempFolderPath(context: Context): String {
            return (getPicturesFolderPath(context)
                    + "/"
                    + context.resources.getString(R.string.tmp_folder))
        }

        /**
         * A null bundle is ignored, and the class loader is replaced only when isRealmeDevice
         * matches the current device.
         */
        fun setBundleClassLoader(context: Context, bundle: Bundle?) {
            if (bundle != null) {
                if (isRealmeDevice) {
                    bundle.classLoader =
                        context.classLoader
                }
            }
        }

        /**
         * Gives false both when the package is not installed and when it is installed but
         * disabled.
         */
        fun isPackageEnabled(packageName: String, packageManager: PackageManager): Boolean {
            var state = false
            try {
                state = packageManager.getApplicationInfo(packageName, 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                //ignore
            }
            return state
        }

        /**
         * Looks for either <prefs name>.xml or <prefs name>_preferences.xml under the app's
         * shared_prefs folder; it never actually returns null.
         */
        fun hasSharedPrefsFiles(context: Context): Boolean? {
            val dataDir =
                context.applicationContext.applicationInfo
                    .dataDir
            val prefsFile = File(
                dataDir + "/shared_prefs/" + AppPreferences.factory
                    .getPrefsName() + ".xml"
            )
            val preferencesFile = File(
                dataDir + "/shared_prefs/" + AppPreferences.factory.getPrefsName() + "_preferences.xml"
            )
            return prefsFile.exists() || preferencesFile.exists()
        }

        /**
         * Does not increment anything; once rateCount has reached 5 or more it is reset to 0 and
         * true is returned, otherwise the count is left unchanged and false is returned.
         */
        fun checkAndResetCounter(context: Context?): Boolean {
            val preferences = AppPreferences.factory.get(context!!)!!
            var counter: Int =
                preferences.rateCount
            if (counter >= 5) {
                counter = 0
                preferences.rateCount = counter
                return true
            }
            return false
        }

        /**
         * Writes the bitmap as quality-100 JPEG into getAppCacheDir under fileName and returns a
         * content URI using the package name as authority. A null bitmap or null cache directory
         * shows a toast and returns null. An IOException before the URI is built also gives null.
         */
        fun saveBitmapToFile(context: Context, bitmap: Bitmap?, fileName: String): Uri? {
            var fos: FileOutputStream? = null
            var uri: Uri? = null
            if (bitmap == null) {
                Toast.makeText(context, "Oops! something went wrong...", Toast.LENGTH_LONG).show()
                return null
            }
            try {
                if (getAppCacheDir(context) == null) {
                    Toast.makeText(context, "Oops! something went wrong...", Toast.LENGTH_LONG).show()
                    return null
                }
                val cacheDir = getAppCacheDir(context)!!
                val path: String = cacheDir.path + "/" + fileName

                val file: File = File(path)
                // An existing file of the same name is reused; opening FileOutputStream on it
                // truncates it, so its old content is replaced.
                if (!file.exists()) file.createNewFile()

                fos = FileOutputStream(path)
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    fos)

                val authority = context.applicationContext.packageName
                // From KITKAT on, ContentUriHelper builds the URI; older releases use FileProvider
                // with the same authority and file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uri = ContentUriHelper.getUri(
                        context, authority, File(path))
                } else {
                    uri = FileProvider.getUriForFile(
                        context, authority, File(path)
                    )
                }
                // The stream is closed here and again in finally; under the Closeable contract,
                // the second close of an already closed stream has no effect.
                try {
                    fos.close()
                } catch (e: Exception) {

                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()

            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {

                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }
            return uri
        }

        /**
         * The file name is "IMG<timestamp>.<ext>", with "<gridSize>_" prefixed unless gridSize is
         * -1; for example, gridSize 3 with PNG gives "3_IMG<timestamp>.png". The folder comes from
         * buildOutputPath using the same currentTime.
         */
        fun saveBitmapToMediaStore(
            context: Context,
            compressFormat: Bitmap.CompressFormat,
            bitmap: Bitmap,
            gridSize: Int,
            gridType: Int,
            currentTime: Long
        ): Boolean {

            // Any failure is recorded and reported as false; true means the picture was written.
            try {

                val time = Date(currentTime)

                // The timestamp pattern is yyyyMMdd_HHmmss in the default locale and time zone, so
                // two saves in the same second produce the same name.
                val formatter = SimpleDateFormat("yyyyMMdd_HHmmss")
                var name = formatter.format(time)

                val outputPath = buildOutputPath(gridType, currentTime)
                val fileName = if (gridSize == -1) {
                    "IMG$name.${getFormatExtension(compressFormat)}"
                } else {
                    "${gridSize}_IMG$name.${getFormatExtension(compressFormat)}"
                }

                Log.d("","FILENAME--->> $gridSize $outputPath -- $fileName")

                // From Q on, a MediaStore row is inserted with a relative path under Pictures and
                // the image is streamed into it. Older releases write a File directly into the
                // absolute folder and then ask the media scanner to index it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/"+getFormatExtension(compressFormat))
                        put(MediaStore.Images.Media.RELATIVE_PATH, outputPath)
                    }
                    val resolver = context.contentResolver
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                    // If the insert returns null, nothing is written and false is returned.
                    return uri?.let {
                        // A null output stream from the resolver also makes the result false,
                        // because the let then yields null rather than true.
                        resolver.openOutputStream(it)?.use { output ->
                            bitmap.compress(compressFormat, 100, output)
                        }
                    } == true
                }else {
                    val file = File(outputPath, fileName)
                    file.createNewFile()
                    val written = FileOutputStream(file).use { output ->
                        bitmap.compress(compressFormat, 100, output)
                    }
                    // The scan runs asynchronously with an empty callback; the returned value
                    // reflects only whether compress succeeded.
                    MediaScannerConnection.scanFile(
                        context, arrayOf(file.toString()), arrayOf("image/*")
                    ) { _, _ -> }
                    return written
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            return false
        }

        fun setSelectedMode(v: Int) {
            selectedMode = v
        }

        fun setRecentMode(v: Int) {
            recentMode = v
        }

        /**
         * Decodes bounds only, then doubles the sample size until both sides fit within reqSize;
         * for example, 4000x3000 with reqSize 1024 goes 1 → 2 → 4, since 1000 and 750 both fit. If
         * the stream cannot be opened, the dimensions are not read and a non-negative reqSize
         * gives 1.
         */
        fun computeSampleSize(context: Context, inputUri: Uri?, reqSize: Int): Int {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            var stream: InputStream? = null
            try {
                stream = context.contentResolver.openInputStream(inputUri!!)
                BitmapFactory.decodeStream(stream, null, options)
            } catch (e: FileNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {

                closeQuietly(stream)
            }
            // Side effect: width goes to recentMode and height to selectedMode, replacing whatever
            // the last measured image left there.
            setRecentMode(options.outWidth)
            setSelectedMode(options.outHeight)
            val w = options.outWidth
            val h = options.outHeight
            var sampleSize = 1
            while (w / sampleSize > reqSize || h / sampleSize > reqSize) {
                sampleSize = sampleSize * 2
            }
            return sampleSize
        }

        /**
         * Example: a 4000x3000 image with a 1000x1000 request has halves 2000 and 1500. Size 2
         * passes (2000/1 and 1500/1 are both at least 1000), then 1500/2 = 750 fails, so the
         * result is 2.
         */
        fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int, reqHeight: Int
        ): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * True for both large and xlarge screen size classes, because the masked size is compared
         * with >=.
         */
        fun isLargeScreen(context: Context): Boolean {
            val layoutSize =
                context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return layoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        /**
         * Catches every Throwable, including Errors, and only records it; a null argument does
         * nothing.
         */
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }

        /**
         * On each OutOfMemoryError, inSampleSize grows by one, up to 32. The decoder rounds
         * non-power-of-two values down to a power of two, so several attempts can use the same
         * effective size. Null is returned if every attempt fails or the file cannot be decoded.
         */
        fun decodeFileSafely(path: String?): Bitmap? {
            var bitmap: Bitmap? = null
            val options = BitmapFactory.Options()
            options.inSampleSize = 1
            while (options.inSampleSize <= 32) {
                try {
                    bitmap = BitmapFactory.decodeFile(path, options)
                    break
                } catch (e: OutOfMemoryError) {
                    FirebaseCrashlytics.getInstance().recordException(e)

                    options.inSampleSize++
                }
            }
            return bitmap
        }

        /**
         * Opens the URI once for decoding, while computeSampleSize opens it again only to read its
         * bounds. Both the sample size and the recentMode/selectedMode side effect therefore come
         * from that second read. Only FileNotFoundException is caught; it gives null.
         */
        fun loadBitmapFromUri(
            context: Context,
            uri: Uri?,
            maxSize: Int
        ): Bitmap? {
            var bitmap: Bitmap? = null
            var stream: InputStream? = null
            try {
                stream = context.contentResolver.openInputStream(uri!!)
                if (stream != null) {
                    val options =
                        BitmapFactory.Options()
                    options.inSampleSize = computeSampleSize(
                        context, uri, maxSize
                    )
                    options.inJustDecodeBounds = false
                    bitmap = BitmapFactory.decodeStream(stream, null, options)
                }
            } catch (e: FileNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)

                e.printStackTrace()
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)

                    e.printStackTrace()
                }
            }
            return bitmap
        }

        /**
         * Deletes only the direct children and then the folder itself. File.delete reports failure
         * by returning false, so a non-empty subfolder leaves the folder in place without an
         * error. A null list() result throws inside the try and is recorded.
         */
        fun deleteTempFolder(context: Context) {
            try {
                val tempFolder = File(getTempFolderPath(context))
                if (tempFolder.isDirectory) {
                    val names = tempFolder.list()!!
                    for (name in names) {
                        File(tempFolder, name).delete()
                    }
                }
                tempFolder.delete()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        /**
         * Uses the public Pictures directory or, failing that, the external storage root, followed
         * by the folder string resource. Only if both are null does it return the bare relative
         * name of the Pictures directory.
         */
        fun getPicturesFolderPath(context: Context): String {
            val picturePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) ?: Environment.getExternalStorageDirectory()
            return if (picturePath != null) {
                picturePath.path + "/" + context.resources.getString(R.string.folder)
            } else {
                Environment.DIRECTORY_PICTURES
            }
        }

        /**
         * The internal cacheDir is used only when external storage is not mounted and is
         * removable. In every other case, externalCacheDir is returned, which the platform can
         * itself report as null.
         */
        fun getAppCacheDir(context: Context): File? {
            val cacheState = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED != cacheState && Environment.isExternalStorageRemovable()) {
                if (context.cacheDir != null) {
                    return context.cacheDir
                }
                return null
            }
            return context.externalCacheDir
        }

        /**
         * Reads the first row's _data column, or its display-name column for gallery3d URIs. It
         * returns null when there is no row or the column is absent. The uri must be non-null.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?, selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = MediaStore.MediaColumns.DATA
            val projection = arrayOf(column, MediaStore.MediaColumns.DISPLAY_NAME)
            try {
                cursor = context.contentResolver.query(
                    uri!!, projection,
                    selection, selectionArgs, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    var index: Int
                    index = if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    } else {
                        cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    }
                    if (index == -1) {
                        return null
                    }
                    return cursor.getString(index)
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        /**
         * When the model already starts with the manufacturer (ignoring case), only the
         * capitalized model is used: manufacturer "acme" with model "acme X1" gives "Acme X1",
         * while model "Z5" gives "Acme Z5".
         */
        val deviceModel: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val freeModel = model.lowercase(Locale.getDefault())
                val freeManufacturer = manufacturer.lowercase(Locale.getDefault())
                var manufacturers = ""
                if (freeModel.startsWith(freeManufacturer)) {
                    manufacturers = capitalize(model)

                } else {
                    manufacturers = capitalize(manufacturer) + " " + model
                }
                return manufacturers
            }

        /**
         * Grid folders carry the crop width and height plus a timestamp; for example, crop 3 by 2
         * gives "Grid Maker/grids/grid(3X2)-<timestamp>". Panorama folders carry only the width,
         * with the timestamp appended directly. Square uses one shared folder, and any other code
         * gives "", which means the Pictures root.
         */
        fun buildOutputPath(gridType: Int, currentTime: Long): String {

            val time = Date(currentTime)
            val formatter = SimpleDateFormat("yyyyMMdd_HHmmss")
            var name = formatter.format(time)

            val directory: String = if (gridType == getGridType()) {
                "Grid Maker/grids/grid(${PreviewState.cropWidth}X${PreviewState.cropHeight})-$name"
            } else if (gridType == getPanoramaType()) {
                "Grid Maker/panorama/panorama(${PreviewState.cropWidth})$name"
            } else if (gridType == getSquareType()) {
                "Grid Maker/square"
            } else {
                ""
            }

            // From Q on, the result is a relative path for MediaStore's RELATIVE_PATH. Before Q,
            // it is an absolute path whose directories are created here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Environment.DIRECTORY_PICTURES + File.separator + directory

            } else {
                val mImageDir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + directory)

                if (!mImageDir.exists()) {
                    mImageDir.mkdirs()
                }
                return mImageDir.absolutePath
            }

        }

        /**
         * Any authority containing "media" reads MediaStore's orientation column; all others go
         * through the resolved file's EXIF data. The URI must have an authority.
         */
        fun getImageOrientation(context: Context, uri: Uri): Int {
            val authority = uri.authority!!.lowercase(Locale.getDefault())
            return if (authority.contains("media")) {
                getMediaOrientation(context, uri)
            } else {
                getExifOrientation(getFileFromUri(context, uri))
            }
        }

        /**
         * Returns 0 when the query returns no row, when the orientation column is absent, or when
         * a RuntimeException occurs.
         */
        fun getMediaOrientation(context: Context, uri: Uri?): Int {
            val projection = arrayOf(
                MediaStore.Images.ImageColumns.ORIENTATION
            )
            var c: Cursor? = null
            try {
                c = context.contentResolver.query(
                    uri!!, projection, null,
                    null, null
                )
                if (c != null && c.moveToFirst()) {
                    val i: Int = c.getColumnIndex(projection[0])
                    return if (i >= 0) c.getInt(i) else 0
                }
            } catch (e: RuntimeException) {

                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            } finally {


                c?.close()
            }
            return 0
        }

        /**
         * A null file, an unreadable file, or a missing tag all give 0 degrees.
         */
        fun getExifOrientation(file: File?): Int {
            if (file == null) return 0
            try {

                val exifInterface = ExifInterface(file.absolutePath)

                val orientation: Int = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                return exifToDegrees(orientation)
            } catch (e: IOException) {
                e.printStackTrace()
                return 0
            }
        }

        /**
         * Only the three plain rotations map to degrees; flipped, transposed and undefined
         * orientations all give 0.
         */
        fun exifToDegrees(exifOrientation: Int): Int {
            return when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> {
                    0
                }
            }
        }

        /**
         * Both arguments must be non-null. The File merely wraps the resolved path and is not
         * checked for existence.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        fun getFileFromUri(context: Context?, fileUri: Uri?): File? {
            val path = getFilePath(context!!, fileUri!!)
            return if(path != null) File(path) else null
        }

        /**
         * glGetIntegerv needs a current GL context on the calling thread; if the query leaves 0,
         * the result is 2048. Otherwise the result is the reported limit capped at 4096: 16384
         * gives 4096, and 2048 gives 2048.
         */
        fun getMaxSupportedTextureSize(): Int {
            val maxTextureSizeArray = IntArray(1)
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0)
            if (maxTextureSizeArray[0] > 0) {
                return Math.min(maxTextureSizeArray[0], maxTextureSize)
            }
            return maxBitmapSize
        }

        fun getFormatExtension(compressFormat: Bitmap.CompressFormat): String {

            Log.d("","formate---->> ${compressFormat.ordinal}")
            // Every format other than JPEG and PNG falls back to "jpeg". The result also builds the
            // MIME type, for example "image/png".
            return when (compressFormat) {
                Bitmap.CompressFormat.JPEG -> "jpeg"
                Bitmap.CompressFormat.PNG -> "png"
                else -> "jpeg"
            }

        }

        /**
         * Returns null when createBitmap throws an Exception; in that case the input has not been
         * recycled.
         */
        fun rotateBitmap(bitmap: Bitmap, rotation: Int, recycle: Boolean): Bitmap? {
            val matrix = Matrix()

            when (rotation) {
                90 -> matrix.setRotate(90f)
                180 -> matrix.setRotate(180f)
                // 270 is applied as a -90° rotation, which gives the same final orientation.
                270 -> matrix.setRotate(-90f)
                else -> return bitmap
            }
            try {
                val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // With recycle set, the input bitmap is recycled on success, so callers must use
                // only the returned bitmap afterwards. Rotations other than 90, 180 and 270 return
                // the input untouched and do not recycle it.
                if (recycle) bitmap.recycle()
                return rotated
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
        }

    }

}
