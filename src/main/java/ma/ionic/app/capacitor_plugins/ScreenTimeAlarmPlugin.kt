/*
 * Exposes two JavaScript calls that schedule or cancel an alarm through ModeRefresher using the
 * application context, copying the returned success flag and message into the resolved object.
 */
package ma.ionic.app.capacitor_plugins

import app.devicemode.ModeRefresher
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "ScreenTimeAlarmPlugin")
class ScreenTimeAlarmPlugin : Plugin() {


    @PluginMethod
    fun launchAlarm(call: PluginCall) {
        val context = context.applicationContext
        // The call is resolved rather than rejected when success is false, so JavaScript must read
        // the flag to see a failure.
        val result = ModeRefresher.scheduleAlarm(context)
        val jsResult = JSObject()
        jsResult.put("success", result.success)
        jsResult.put("message", result.message)
        call.resolve(jsResult)
    }

    @PluginMethod
    fun cancelAlarm(call: PluginCall) {
        val context = context.applicationContext
        val result = ModeRefresher.cancelAlarm(context)
        val jsResult = JSObject()
        jsResult.put("success", result.success)
        jsResult.put("message", result.message)
        call.resolve(jsResult)
    }
}
