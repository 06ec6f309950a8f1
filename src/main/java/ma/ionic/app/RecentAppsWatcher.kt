package ma.ionic.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import ma.ionic.app.database.objectbox.GlobalConfigBoxService

/**
 * Watches for the recent-apps screen: the system closes its dialogs with the reason "recentapps"
 * when the user opens it, and the app is then no longer in front, so the stored foreground flag is
 * cleared.
 */
class RecentAppsWatcher(private val context: Context) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("reason") == "recentapps") {
                Log.d("DEBUG", "Recent apps opened")
                // Only the recent-apps reason clears the flag; other reasons for closing dialogs
                // leave it as it was.
                GlobalConfigBoxService.updateConfig { it.applicationIsInForeground = false }
            }
        }
    }

    fun startWatching() {
        // The system still delivers its own broadcasts to a receiver that is not exported.
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_NOT_EXPORTED)
    }

    fun stopWatching() {
        // Throws IllegalArgumentException unless startWatching registered the receiver first; call
        // once per start.
        context.unregisterReceiver(receiver)
    }
}
