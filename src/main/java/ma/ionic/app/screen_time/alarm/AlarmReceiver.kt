package ma.ionic.app.screen_time.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.devicemode.ModeRefresher
import app.screentime.sync.DataRefreshRequest
import app.screentime.sync.ScreenTimeSync
import app.screentime.sync.ShareSync
import app.screentime.sync.ShareSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.GlobalConfigBoxService

/**
 * Fired by the exact alarm ModeRefresher sets: syncs the current mode's session with the backend,
 * then sets the next alarm. The work runs off the main thread while the broadcast is kept alive.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // goAsync keeps the broadcast alive after onReceive returns, so the sync can finish on the
        // IO dispatcher instead of blocking the main thread.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The application context is used because this work outlives onReceive.
                onAlarm(context.applicationContext)
            } finally {
                // This sits in finally so the held broadcast is released even when onAlarm throws.
                pendingResult?.finish()
            }
        }
    }

    /**
     * Attendee mode syncs the day session, shared mode the share session; an observer's device has
     * nothing to sync, so its alarm is not set again. A failed sync still sets the next alarm.
     * Returns whether a sync ran and succeeded.
     */
    suspend fun onAlarm(context: Context): Boolean {
        val mode = GlobalConfigBoxService.getConfig().deviceMode
        if (mode == AttendeeRole.OBSERVER) return false

        // Any exception counts as a failed sync, so the next alarm below is still set.
        val synced = try {
            if (mode == AttendeeRole.ATTENDEE) {
                ScreenTimeSync.syncScreenTime(DataRefreshRequest(context))
            } else {
                ShareSync.syncShare(ShareSyncJob(context))
            }
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][AlarmReceiver][$mode] ${e.message}")
            false
        }

        val next = ModeRefresher.scheduleAlarm(context)
        Log.d("DEBUG", "[ALARM] synced: $synced, next alarm: ${next.isScheduled()}")
        return synced
    }
}
