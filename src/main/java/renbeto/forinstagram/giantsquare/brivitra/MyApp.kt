/*
 * Sets up process-wide services when the app starts. It stores the application context in a
 * companion field, initializes Firebase, both ad managers and the Mobile Ads SDK, registers test
 * devices from resources, and logs the messaging token once it arrives. attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import ads.AdManager
import ads.AdsManager

class MyApp : MultiDexApplication() {

  companion object {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    private fun logToken(task: Task<String>) {
      // A failed token fetch is dropped without logging.
      if (!task.isSuccessful) return
      Log.d("------", "token---->>>>> " + task.result)
    }
  }

  override fun onCreate() {
    super.onCreate()
    appContext = applicationContext
    FirebaseApp.initializeApp(this)
    AdsManager.initialize()

    MobileAds.initialize(this)
    AdManager.init(applicationContext)
    configureTestDevices()

    FirebaseMessaging.getInstance().token
      .addOnCompleteListener { task: Task<String> -> logToken(task) }

  }

  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    MultiDex.install(this)
  }

  private fun configureTestDevices() {
    val configBuilder = RequestConfiguration.Builder()
    // Test device ids come from a string-array resource, so changing that array changes which
    // devices get test ads.
    val testDeviceIds = resources.getStringArray(R.array.admob_test_devices)
    configBuilder.setTestDeviceIds(listOf(*testDeviceIds))
    MobileAds.setRequestConfiguration(configBuilder.build())
  }
}
