package app.screentime.sync

import android.content.Context

/**
 * One run of the share-session sync, made by the alarm with the context it runs in.
 */
data class ShareSyncJob(val context: Context)
