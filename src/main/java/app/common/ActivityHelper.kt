/*
 * Every method ends in logEvent, which writes a debug line with the package name and the same
 * event as a Crashlytics log entry. logScreen prefixes "screen ", and setup logs the activity's
 * simple class name as its screen.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records screens and user actions in the log and in the crash reports' breadcrumbs.
 */
object ActivityHelper {
    private const val TAG = "ActivityHelper"

    fun logEvent(context: Context, event: String) {
        Log.d(TAG, "event $event in ${context.packageName}")
        FirebaseCrashlytics.getInstance().log("event $event")
    }

    fun trackEvent(activity: Activity, event: String) {
        logEvent(activity, event)
    }

    fun logScreen(activity: Activity, screen: String) {
        logEvent(activity, "screen $screen")
    }

    /**
     * Uses the runtime class, so a subclass is logged under its own name.
     */
    fun setup(activity: Activity) {
        logScreen(activity, activity.javaClass.simpleName)
    }
}
