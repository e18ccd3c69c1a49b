package app.config

import app.firebase.FirebaseRoot
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each access returns FirebaseRemoteConfig.getInstance(), the default app's shared instance.
 */
val FirebaseRoot.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
