package app.screentime.sync

import android.content.Context

/**
 * One run of the day-session sync, made by the alarm with the context it runs in.
 */
data class DataRefreshRequest(val context: Context)
