package ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.common.AppPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import renbeto.forinstagram.giantsquare.brivitra.R

/**
 * Shows an interstitial ad between screens when one has loaded, and goes on after it closes.
 */
object AdManager {
    private var interstitialAd: InterstitialAd? = null

    fun init(context: Context) {
        interstitialAd = InterstitialAd(context).apply {
            adUnitId = context.getString(R.string.interstitial_ad_unit)
            loadAd(AdRequest.Builder().build())
        }
    }

    fun launchWithAd(activity: Activity, intent: Intent) {
        displayAfterSaveBaseActivityAd(activity, intent)
    }

    fun startWithAd(activity: Activity, intent: Intent) {
        displayAfterSaveBaseActivityAd(activity, intent)
    }

    /**
     * Starts [intent], if any, at once when ad-free or no ad is ready, else once the ad closes.
     */
    fun displayAfterSaveBaseActivityAd(activity: Activity, intent: Intent?) {
        val ad = interstitialAd
        if (ad == null || !ad.isLoaded || AppPreferences.get(activity).isAdFree) {
            intent?.let { activity.startActivity(it) }
            return
        }
        ad.adListener = object : AdListener() {
            override fun onAdClosed() {
                intent?.let { activity.startActivity(it) }
                ad.loadAd(AdRequest.Builder().build())
            }
        }
        ad.show()
    }
}
