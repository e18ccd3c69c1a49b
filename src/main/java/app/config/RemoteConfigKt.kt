package app.config

import com.google.firebase.ktx.Firebase as FirebaseRoot
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each access returns FirebaseRemoteConfig.getInstance(), the default app's shared instance.
 */
val FirebaseRoot.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
