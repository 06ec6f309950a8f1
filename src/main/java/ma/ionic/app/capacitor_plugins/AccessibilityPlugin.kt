/*
 * Gives JavaScript one method that shows the screen-time block overlay, using the
 * SCREEN_TIME_BLOCKED reason, and then answers the call with success set to true.
 */
package ma.ionic.app.capacitor_plugins

import blocking.BlockReason
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import ma.ionic.app.screen_time.accessibility.ScreenTimeOverlayManager

@CapacitorPlugin(name = "AccessibilityPlugin")
class AccessibilityPlugin : Plugin() {
    @PluginMethod
    fun showOverlay(call: PluginCall) {
        val context = context.applicationContext
        
        // Show the blocking overlay
        ScreenTimeOverlayManager.showBlockOverlay(context, BlockReason.SCREEN_TIME_BLOCKED)
        
        // Return success
        val response = JSObject()
        // Success is reported every time, because nothing from showBlockOverlay is checked before
        // the call resolves.
        response.put("success", true)
        call.resolve(response)
    }
}
