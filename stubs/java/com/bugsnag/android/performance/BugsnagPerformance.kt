// Stands in for Bugsnag Performance (com.bugsnag.android.performance, not served here): start reads
// the API key from the manifest, as the real one does, and fails without it.
package com.bugsnag.android.performance

import android.content.Context
import android.content.pm.PackageManager

object BugsnagPerformance {
    var apiKey: String? = null
        private set

    fun start(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        apiKey = info.metaData?.getString("com.bugsnag.android.API_KEY")
            ?: throw IllegalArgumentException("No Bugsnag API key in the manifest")
    }
}
