package ma.ionic.app.screen_time.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.R
import blocking.BlockReason
import ma.ionic.app.database.objectbox.GlobalConfigBoxService

/**
 * Puts a full-screen overlay over the app in front, saying why it is blocked. From the accessibility
 * service it is an accessibility overlay; from elsewhere it needs the permission to draw over other
 * apps. While it is up, the config's isBlockingEnabled is set and lockedAt holds when it locked;
 * its button takes it down and brings the user back to the app.
 */
object ScreenTimeOverlayManager {
    /**
     * At most one overlay at a time, touched only on the main thread; a repeated show reuses it
     * and changes only the message.
     */
    private var overlay: View? = null

    /** Whether our accessibility service is among the ones the user has enabled. */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val ours = ComponentName(context, ParentalControlAccessibilityService::class.java)
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            ?: return false
        // The setting holds flattened names split by colons; comparing ComponentNames matches both
        // the short and the full class form.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == ours }
    }

    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Overlay for a window state (PiP, multi-window); a blocked PiP is left for the app to break on its next resume. */
    fun showOverlay(context: Context, reason: BlockReason) {
        if (reason == BlockReason.PIP_BLOCKED) {
            // Set before the overlay is posted, so the flag is stored even when there is no
            // permission to draw.
            GlobalConfigBoxService.updateConfig { it.pipIsToHandle = true }
        }
        showBlockOverlay(context, reason)
    }

    /** An app the rules block: the screen-time overlay goes over it. */
    fun blockApp(context: Context, packageName: String) {
        Log.d("DEBUG", "[ScreenTimeOverlayManager] blocking $packageName")
        showBlockOverlay(context, BlockReason.SCREEN_TIME_BLOCKED)
    }

    /** Safe from any thread: the overlay is put up on the main thread. */
    fun showBlockOverlay(context: Context, reason: BlockReason) {
        Handler(Looper.getMainLooper()).post { show(context, reason) }
    }

    private fun show(context: Context, reason: BlockReason) {
        val type = when {
            // An accessibility overlay needs no permission to draw over other apps.
            context is AccessibilityService -> WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
            hasOverlayPermission(context) -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else -> {
                Log.d("DEBUG", "[ScreenTimeOverlayManager] no permission to draw the overlay")
                return
            }
        }
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Once the view is added, later calls skip this block, so the window type and the context
        // of the first show stay in use.
        val view = overlay ?: LayoutInflater.from(context).inflate(R.layout.screen_time_overlay, null).also { view ->
            view.findViewById<Button>(R.id.overlay_close).setOnClickListener { hide(context, windowManager, view) }
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.OPAQUE
            )
            windowManager.addView(view, params)
            overlay = view
        }
        view.findViewById<TextView>(R.id.overlay_message).setText(reason.message)
        // Stamped on every show, so lockedAt moves to the latest block even when the overlay was
        // already up.
        GlobalConfigBoxService.updateConfig {
            it.isBlockingEnabled = true
            it.lockedAt = System.currentTimeMillis()
        }
    }

    private fun hide(context: Context, windowManager: WindowManager, view: View) {
        windowManager.removeView(view)
        // Cleared so the next show inflates and adds a new view.
        overlay = null
        GlobalConfigBoxService.updateConfig { it.isBlockingEnabled = false }
        // Starting from a non-activity context needs NEW_TASK; when there is no launch intent,
        // nothing is started.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
