package ma.ionic.app.screen_time.accessibility

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import ma.ionic.app.database.objectbox.GlobalConfigBoxService

/**
 * Launched by PipBreakerLauncher once the app is back in front after another app's PiP window was
 * blocked. Only one PiP window can exist at a time, so this activity takes the PiP slot, which makes
 * the system close the other app's window, and then finishes, leaving the app at full screen. The
 * pending PiP is marked handled.
 */
class PipBreakerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared at once, so the pending PiP counts as handled whether or not PiP is entered.
        GlobalConfigBoxService.updateConfig { it.pipIsToHandle = false }
    }

    // PiP can be entered only once the activity is resumed.
    override fun onResume() {
        super.onResume()
        // Returns false when PiP is not entered and throws IllegalStateException when it is not
        // allowed; either way the activity finishes.
        val entered = try {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        } catch (e: IllegalStateException) {
            Log.d("DEBUG", "[PipBreakerActivity] PiP refused: ${e.message}")
            false
        }
        if (!entered) finish()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // It finishes as soon as PiP is entered; leaving PiP does not call finish here.
        if (isInPictureInPictureMode) finish()
    }
}
