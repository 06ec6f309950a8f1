/*
 * Lets JavaScript start a sync of the app list through AppListSyncService off the main thread, and
 * always answers with a success flag and a message. The work runs in a scope owned by the plugin,
 * which handleOnDestroy cancels.
 */
package ma.ionic.app.capacitor_plugins

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.devicemode.AppListSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray

@CapacitorPlugin(name = "AndroidAppPlugin")
class AndroidAppPlugin : Plugin() {
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later calls can
     * still start.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun handleOnDestroy() {
        scope.cancel()
        super.handleOnDestroy()
    }

    @PluginMethod
    fun loadAndroidApp(call: PluginCall) {
        val context = context.applicationContext
        var result = JSObject()
        var message = "succeeded"

        scope.launch(Dispatchers.IO) {
            try {  
                AppListSyncService.syncApps(context)
                result.put("success", true)
                result.put("message", message)
                result.put("data", JSONArray())
                call.resolve(result)

            } catch (e: Exception) {
                // Errors resolve rather than reject. A null exception message becomes the text
                // "null", and no data field is sent.
                message = "${e.message}"
                result.put("success", false)
                result.put("message", message)
                call.resolve(result)
            }
        }

    }
}
