/*
 * Runs a foreground service that records when the device locks. onCreate first posts an ongoing
 * low-importance notification, then registers a receiver for screen-off, user-present and shutdown
 * broadcasts; onDestroy undoes both. Screen-off and shutdown both go through onLocked, which
 * stores a lock-screen event through AccessibilityEventBoxService, while unlock only logs. The
 * companion's running flag, set in onCreate and cleared in onDestroy, stops start from launching
 * the service again while it runs.
 */
package ma.ionic.app.screen_time.accessibility

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ma.ionic.app.database.objectbox.AccessibilityEvent
import ma.ionic.app.database.objectbox.AccessibilityEventBoxService

class LockWatcherService : Service() {

  /**
   * Held in a field so the same instance registered in onCreate can be unregistered in onDestroy.
   */
  private val screenReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
        Intent.ACTION_SCREEN_OFF -> {
          onLocked()
        }
        Intent.ACTION_USER_PRESENT -> {
          onUnlocked()
        }
        // Shutdown counts as a lock, so powering off also closes the unlocked period.
        Intent.ACTION_SHUTDOWN -> {
          onLocked()
        }
      }
    }
  }

  /**
   * Returns null, so the service can only be started, not bound.
   */
  override fun onBind(intent: Intent?): Nothing? = null

  override fun onCreate() {
    super.onCreate()
    // 1. Start in the foreground
    startForeground(1, createNotification())

    // 2. Dynamically register receiver
    val filter = IntentFilter().apply {
      addAction(Intent.ACTION_SCREEN_OFF)
      addAction(Intent.ACTION_USER_PRESENT)
      addAction(Intent.ACTION_SHUTDOWN)
    }
    // Not exported, but these system broadcasts still arrive; running is set only after
    // registration returns.
    registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    running = true
  }

  override fun onDestroy() {
    unregisterReceiver(screenReceiver)
    stopForeground(STOP_FOREGROUND_REMOVE)
    super.onDestroy()
    // Cleared here so a later start call launches a fresh instance.
    running = false
  }

  private fun createNotification(): Notification {
    val channelId = "lock_watch"
    val nm = ContextCompat.getSystemService(this, NotificationManager::class.java)
    // Creates the channel only when it is missing; if the NotificationManager is null, no channel
    // is created.
    if (nm?.getNotificationChannel(channelId) == null) {
      nm?.createNotificationChannel(
        NotificationChannel(
          channelId,
          "Lock watcher",
          NotificationManager.IMPORTANCE_MIN
        )
      )
    }
    return NotificationCompat.Builder(this, channelId)
      .setSmallIcon(android.R.drawable.ic_lock_lock)
      .setContentText(getString(R.string.lock_notification))
      .setOngoing(true)
      .build()
  }

  companion object {
    /**
     * Lives in the companion so start can check it without an instance.
     */
    private var running = false

    /** Starts the service in the foreground unless it already runs. */
    fun start(context: Context) {
      if (!running) {
        ContextCompat.startForegroundService(context, Intent(context, LockWatcherService::class.java))
      }
    }
  }


  private fun recordLockEvent() {
    val currentTime = System.currentTimeMillis()
    // Reuses the window-state-changed type, with isLockScreenEvent marking it as a lock.
    AccessibilityEventBoxService.insertForCurrentMode(
      AccessibilityEvent(
        packageName = "io.mrarthur.app",
        eventType = android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
        isDeviceHomeScreen = false,
        timeStamp = currentTime,
        isLockScreenEvent = true,
      )
    )

    recordEvent("io.mrarthur.app", false)
  }

  private fun recordEvent(packageName: String, isHomeScreen: Boolean) {
    CoroutineScope(Dispatchers.Default).launch {
    }
  }

  private fun onLocked() {
    Log.d("ScreenLockWatcher", "onLocked")
    recordLockEvent()
  }

  private fun onUnlocked() {
    Log.d("ScreenLockWatcher", "onUnlocked")
  }
}
