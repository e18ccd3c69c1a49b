/*
 * Each public check reads the capabilities of the active network and tests one flag. Any null
 * along the way makes the answer false.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkChecker {
    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this yields null, and the == true in each check turns that null
        // into false.
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    /**
     * True only when the active network claims internet capability; this does not test that the
     * internet can actually be reached.
     */
    fun isNetworkAvailable(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isWifiConnected(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    fun isMobileDataConnected(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
}
