/*
 * Lets JavaScript ask for a paywall by placementId and waits for ObserverSync.observe in a
 * GlobalScope coroutine, so the plugin method returns without blocking. The result's success,
 * message and any data are resolved on the activity's UI thread. A thrown exception rejects the
 * call on that thread instead.
 */
package ma.ionic.app.capacitor_plugins

import sync.ObserverSync
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ma.ionic.app.marketing.superwall.PaywallResultData

@CapacitorPlugin(name = "PaywallPlugin")
class PaywallPlugin : Plugin() {

    @PluginMethod
    fun presentPaywall(call: PluginCall) {
        // Obtener el placementId de la llamada
        val placementId = call.getString("placementId") ?: run {
            call.reject("MISSING_PLACEMENT")
            return
        }

        // Lanzar ObserverSync.observe en una coroutine
        GlobalScope.launch {
            try {
                val result = ObserverSync.observe(context, placementId).await()
                // Convertir el resultado a un objeto JS para enviar al plugin
                activity.runOnUiThread {
                    val jsResult = JSObject()
                    jsResult.put("success", result.success)
                    jsResult.put("message", result.message)
                    result.data?.let {
                        // data is turned into a JSON string by its serializer and parsed back into
                        // a JSObject, so it reaches JavaScript as a nested object; when data is
                        // null, the key is left out.
                        jsResult.put("data", JSObject(Json.encodeToString(PaywallResultData.serializer(), it)))
                    }
                    call.resolve(jsResult)
                }
            } catch (e: Exception) {
                activity.runOnUiThread {
                    // Error genérico, reportar el error al plugin
                    call.reject("Failed to present paywall", e)
                }
            }
        }
    }
}
