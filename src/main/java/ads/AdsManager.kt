package ads

import app.config.remoteConfig
import com.google.firebase.ktx.Firebase

/**
 * Loads the in-house ads, a JSON list kept in Remote Config under [ADS_KEY].
 */
object AdsManager {
    private const val ADS_KEY = "ads"

    /**
     * The JSON of the last successful fetch, "" before one.
     */
    var adsJson: String = ""
        private set

    interface AdsLoadListener {
        fun onAdFetched(isFetched: Boolean)
    }

    /**
     * Starts the first fetch at app start, so the values are ready when the home screen asks.
     */
    fun initialize() {
        loadAds(null)
    }

    fun loadAds(listener: AdsLoadListener?) {
        val config = Firebase.remoteConfig
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                adsJson = config.getString(ADS_KEY)
            }
            listener?.onAdFetched(task.isSuccessful)
        }
    }
}
