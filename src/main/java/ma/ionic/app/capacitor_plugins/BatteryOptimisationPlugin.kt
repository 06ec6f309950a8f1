package ma.ionic.app.capacitor_plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.ActivityCallback
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "BatteryOptimisationPlugin")
class BatteryOptimisationPlugin : Plugin() {
    private val TAG = "DEBUG"

    /**
     * Resolves with success true whatever the ActivityResult holds, and releases the call, which
     * ends the polling below.
     */
    @ActivityCallback
    private fun activityResult(call: PluginCall, result: ActivityResult) {
        Log.d(TAG, "activityResult $result")

        val ret = JSObject()
        ret.put("success", true)
        call.resolve(ret)
        bridge.releaseCall(call)
    }

    @PluginMethod
    fun displayBatteryOptimisationSettings(call: PluginCall) {
        // If the app is already exempt, the call resolves at once without opening the settings
        // screen.
        if (!isAllowed()) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + context.packageName)
            startActivityForResult(call, intent, "activityResult")

            // Poll until the exemption has been granted
            val handler = Handler(Looper.getMainLooper())
            // The first check runs after 1000 ms and then every 500 ms. The call resolves once
            // the exemption shows up, or when the user leaves the dialog; polling ends there.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (bridge.getSavedCall(call.callbackId) == null) return
                    if (isAllowed()) {
                        val ret = JSObject()
                        ret.put("success", true)
                        call.resolve(ret)
                        return
                    }
                    handler.postDelayed(this, 500)
                }
            }, 1000)
        } else {
            val ret = JSObject()
            ret.put("success", true)
            call.resolve(ret)
        }
    }

    /**
     * Reads the system service through the activity, so an activity must be attached when this
     * runs.
     */
    fun isAllowed(): Boolean {
        val context = context.applicationContext
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    @PluginMethod
    fun permissionIsAllowed(call: PluginCall) {
        val ret = JSObject()
        // Reports the current exemption state without prompting the user.
        ret.put("allowed", isAllowed())
        call.resolve(ret)
    }

}
