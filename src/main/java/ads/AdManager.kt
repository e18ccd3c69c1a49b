package ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.common.AppPreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import renbeto.forinstagram.giantsquare.brivitra.R
import java.util.Random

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

    /**
     * Puts a banner of a random unit into [container], or hides the container when ad-free. The
     * caller destroys the returned banner with its screen.
     */
    fun showBanner(activity: Activity, container: ViewGroup): AdView {
        val banner = AdView(activity)
        if (AppPreferences.get(activity).isAdFree) {
            container.visibility = View.GONE
            return banner
        }
        container.visibility = View.VISIBLE
        container.addView(banner)
        val units = activity.resources.getStringArray(R.array.banner_ads_units)
        banner.adUnitId = units[Random().nextInt(units.size)]
        banner.adSize = AdSize.BANNER
        banner.loadAd(AdRequest.Builder().build())
        return banner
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
