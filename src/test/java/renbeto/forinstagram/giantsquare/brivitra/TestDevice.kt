package renbeto.forinstagram.giantsquare.brivitra

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream

/** The test device: pictures with coloured quarters, network, OpenGL, the store, and waiting for work. */
object TestDevice {
    val QUARTERS = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

    /** A PNG whose top-left, top-right, bottom-left and bottom-right quarters are red, green, blue, yellow. */
    fun quarters(context: Context, width: Int, height: Int, name: String = "picture.png"): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        for (i in 0..3) {
            paint.color = QUARTERS[i]
            val left = (i % 2) * width / 2f
            val top = (i / 2) * height / 2f
            canvas.drawRect(left, top, left + width / 2f, top + height / 2f, paint)
        }
        val file = File(context.cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Robolectric reports no OpenGL ES, which GPUImage refuses; a phone has 2.0. Drawing with
     * OpenGL still fails here.
     */
    fun reportOpenGlEs2(context: Context) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    /** The active network reaches the internet over Wi-Fi, as on a phone at home. */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs [block] while the store's stand-in answers [latest] as the newest version. */
    fun <T> withStoreVersion(latest: String, block: () -> T): T {
        System.setProperty("appupdater.store", File.createTempFile("store", ".txt").apply { writeText(latest) }.path)
        try {
            return block()
        } finally {
            System.clearProperty("appupdater.store")
        }
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }
}
