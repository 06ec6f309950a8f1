/*
 * Lets JavaScript check and request five Android permissions: accessibility service, device admin,
 * overlay, usage stats and exact alarms. The *Allowed methods resolve with a single allowed flag
 * read from the current state. For usage stats, exact alarms, overlay and accessibility, the
 * display*Settings methods resolve at once when the permission is already held. Otherwise they
 * save the call and start a thread that polls the permission every 500 ms for up to
 * maxAttemptsCheckPermission tries, then open the matching settings screen; when polling ends,
 * they bring the app back to the front and resolve the saved call. The device admin and app
 * details screens are opened without waiting.
 */
package ma.ionic.app.capacitor_plugins

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import app.devicemode.ModeRefresher
import app.devicemode.UsageAccess
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.ActivityCallback
import com.getcapacitor.annotation.CapacitorPlugin
import ma.ionic.app.screen_time.accessibility.ScreenTimeOverlayManager
import ma.ionic.app.screen_time.device_admin.DeviceAdminReceiver

@CapacitorPlugin(name = "ScreenTimeAuthPlugin")
class ScreenTimeAuthPlugin : Plugin() {

    /**
     * Found by the "activityResult" name passed to startActivityForResult; when a settings screen
     * returns, the same call is resolved with success true whatever the result holds, so success
     * here does not mean the permission was granted.
     */
    @ActivityCallback
    private fun activityResult(call: PluginCall, result: ActivityResult) {
        Log.d("DEBUG", "activityResult $result")
        // Manejar el resultado de la actividad, si es necesario.
        val ret = JSObject()
        ret.put("success", true)
        call.resolve(ret)
    }

    /**
     * Each of the five *Allowed methods reads one permission with the application context and
     * resolves with only an allowed boolean; none of them prompts the user or changes any setting.
     */
    @PluginMethod
    fun accessibilityAllowed(call: PluginCall) {
        val context = context.applicationContext
        val allowed = ScreenTimeOverlayManager.isAccessibilityServiceEnabled(context)
        val ret = JSObject()
        ret.put("allowed", allowed)
        call.resolve(ret)
    }

    @PluginMethod
    fun deviceAdminAllowed(call: PluginCall) {
        val context = context.applicationContext
        val allowed = DeviceAdminReceiver.isActive(context)
        val ret = JSObject()
        ret.put("allowed", allowed)
        call.resolve(ret)
    }

    @PluginMethod
    fun systemAlertAllowed(call: PluginCall) {
        val context = context.applicationContext
        val allowed = ScreenTimeOverlayManager.hasOverlayPermission(context)
        val ret = JSObject()
        ret.put("allowed", allowed)
        call.resolve(ret)
    }

    @PluginMethod
    fun usageStatsAllowed(call: PluginCall) {
        val context = context.applicationContext
        val allowed = UsageAccess.hasUsageAccess(context)
        val ret = JSObject()
        ret.put("allowed", allowed)
        call.resolve(ret)
    }

    @PluginMethod
    fun exactAlarmAllowed(call: PluginCall) {
        val context = context.applicationContext
        val allowed = ModeRefresher.canScheduleExactAlarms(context)
        val ret = JSObject()
        ret.put("allowed", allowed)
        call.resolve(ret)
    }

    /**
     * Shared by all four polling threads, so changing it changes every wait; because the counter
     * only grows after a sleep, a permission granted by the first check ends polling with no sleep
     * at all.
     */
    val maxAttemptsCheckPermission = 600; // 5 minutos (600 intentos * 0.5 segundo)

    /**
     * Every path here resolves with success true, so success never reports whether usage access
     * was granted; JavaScript can call usageStatsAllowed afterwards to learn the outcome.
     */
    @PluginMethod
    fun displayUsageStatsSettings(call: PluginCall) {
        val context = context.applicationContext

        // Obtener el valor original de UsageAccess.hasUsageAccess(context)
        val originalValue = UsageAccess.hasUsageAccess(context)

        // Primera verificación: Ya tiene acceso a las estadísticas de uso
        if (originalValue) {
            val ret = JSObject()
            ret.put("success", true)
            call.resolve(ret)
            return
        }

        // The usage access settings action is given the app's package URI as data, so the screen
        // can point at this app.
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
            data = Uri.parse("package:" + context.packageName) // Usar data directamente aquí
        }

        // Saving the call keeps it retrievable by callbackId after this method returns, so the
        // polling thread can resolve and release it later.
        bridge.saveCall(call)

        // Comprobación con iteración máxima para evitar bucle infinito
        val checkThread = Thread {
            var attemptCount = 0

            try {
                // Stops either when hasUsageAccess turns true or after maxAttemptsCheckPermission
                // sleeps; in both cases the block below runs the same way, with success true.
                while (attemptCount < maxAttemptsCheckPermission) {
                    val currentValue = UsageAccess.hasUsageAccess(context)

                    if (currentValue) {
                        // El permiso se concedió
                        break
                    }

                    Thread.sleep(500) // Comprobar cada 500 ms
                    attemptCount++
                }

                // Volver a la app tras conceder el permiso o agotar los intentos
                activity.runOnUiThread {
                    // Starting the activity's own class with REORDER_TO_FRONT brings the existing
                    // activity back over the settings screen instead of leaving the user there.
                    val launchIntent = Intent(context, activity::class.java)
                    launchIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity.startActivity(launchIntent)

                    // Resolver la llamada guardada
                    val savedCall = bridge.getSavedCall(call.callbackId)
                    // A released or unknown callbackId gives null, and then this block resolves
                    // nothing.
                    if (savedCall != null) {
                        val ret = JSObject()
                        ret.put("success", true)
                        savedCall.resolve(ret)
                        // Releasing removes the saved call from the bridge so it is not held after
                        // it has been resolved.
                        bridge.releaseCall(savedCall)
                    }
                }

            } catch (e: Exception) {
                // En caso de excepción, resolver la llamada con éxito
                val ret = JSObject()
                // An exception in the thread, such as an interrupt during sleep, skips the return
                // to the app and resolves the original call directly, still with success true.
                ret.put("success", true)
                call.resolve(ret)
            }
        }
        // The thread starts before the settings screen opens, so polling covers the whole time the
        // user spends there.
        checkThread.start()

        // Intentar mostrar la página de configuración
        startActivityForResult(call, intent, "activityResult")
    }

    /**
     * Opens this app's details page in system settings and resolves success true right away; it
     * neither waits for the user nor checks any permission.
     */
    @PluginMethod
    fun displayOwnAppSettings(call: PluginCall) {
        val context = context.applicationContext

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Asegurarse de lanzar la intent desde el contexto de la aplicación
        context.startActivity(intent)

        val ret = JSObject()
        ret.put("success", true)
        call.resolve(ret)
    }

    /**
     * Polls ModeRefresher.canScheduleExactAlarms; unlike the usage access intent, this one carries
     * no package data.
     */
    @PluginMethod
    fun displayExactAlarmSettings(call: PluginCall) {
        val context = context.applicationContext

        // Verificar si ya tiene el permiso
        val originalValue = ModeRefresher.canScheduleExactAlarms(context)

        // Same flow as displayUsageStatsSettings: resolve at once if already allowed; otherwise
        // save the call, poll canScheduleExactAlarms and open the settings screen.
        if (originalValue) {
            val ret = JSObject()
            ret.put("success", true)
            call.resolve(ret)
            return
        }

        // Intent para redirigir al usuario a la configuración de alarmas exactas
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)

        bridge.saveCall(call)

        // Comprobación periódica para verificar si el permiso fue otorgado
        val checkThread = Thread {
            var attemptCount = 0

            try {
                // Each round calls canScheduleExactAlarms once, so a permission granted while the
                // user is away is seen within about 500 ms.
                while (attemptCount < maxAttemptsCheckPermission) {
                    val currentValue = ModeRefresher.canScheduleExactAlarms(context)

                    if (currentValue) {
                        break
                    }

                    Thread.sleep(500)
                    attemptCount++
                }

                activity.runOnUiThread {
                    val launchIntent = Intent(context, activity::class.java)
                    launchIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity.startActivity(launchIntent)

                    val savedCall = bridge.getSavedCall(call.callbackId)
                    if (savedCall != null) {
                        val ret = JSObject()
                        ret.put("success", true)
                        savedCall.resolve(ret)
                        bridge.releaseCall(savedCall)
                    }
                }
            } catch (e: Exception) {
                val ret = JSObject()
                ret.put("success", true)
                call.resolve(ret)
            }
        }
        checkThread.start()

        startActivityForResult(call, intent, "activityResult")
    }

    /**
     * Uses the same save, poll and reopen flow for the overlay permission, polling
     * ScreenTimeOverlayManager.hasOverlayPermission.
     */
    @PluginMethod
    fun displaySystemAlertSettings(call: PluginCall) {
        val context = context.applicationContext

        // Verificar si ya tiene el permiso
        val originalValue = ScreenTimeOverlayManager.hasOverlayPermission(context)

        if (originalValue) {
            val ret = JSObject()
            ret.put("success", true)
            call.resolve(ret)
            return
        }

        // Intent para redirigir al usuario a la configuración de permisos de superposición
        val intent = Intent().apply {
            // Only the overlay permission action is set; no package URI is attached.
            action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        }

        bridge.saveCall(call)

        // Comprobación periódica para verificar si el permiso fue otorgado
        val checkThread = Thread {
            var attemptCount = 0

            try {
                while (attemptCount < maxAttemptsCheckPermission) {
                    val currentValue = ScreenTimeOverlayManager.hasOverlayPermission(context)

                    if (currentValue) {
                        break
                    }

                    Thread.sleep(500)
                    attemptCount++
                }

                activity.runOnUiThread {
                    val launchIntent = Intent(context, activity::class.java)
                    launchIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity.startActivity(launchIntent)

                    val savedCall = bridge.getSavedCall(call.callbackId)
                    if (savedCall != null) {
                        val ret = JSObject()
                        ret.put("success", true)
                        savedCall.resolve(ret)
                        bridge.releaseCall(savedCall)
                    }
                }
            } catch (e: Exception) {
                val ret = JSObject()
                ret.put("success", true)
                call.resolve(ret)
            }
        }
        checkThread.start()

        startActivityForResult(call, intent, "activityResult")
    }


    /**
     * Asks the user to activate DeviceAdminReceiver as a device admin and resolves success true as
     * soon as the request screen is started, without polling; deviceAdminAllowed can be called
     * later to learn the outcome.
     */
    @PluginMethod
    fun displayDeviceAdminSettings(call: PluginCall) {
        val context = context.applicationContext

        // The component names the receiver class whose activation is requested through
        // EXTRA_DEVICE_ADMIN.
        val componentName = ComponentName(context, DeviceAdminReceiver::class.java)
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
            putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName)
            // Started from the application context, as displayOwnAppSettings does.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)

        val ret = JSObject()
        ret.put("success", true)
        call.resolve(ret)
    }

    /**
     * Uses the same save, poll and reopen flow for the accessibility service, polling
     * isAccessibilityServiceEnabled.
     */
    @PluginMethod
    fun displayAccessibilitySettings(call: PluginCall) {
        val context = context.applicationContext

        // Ya está activado
        val originalValue = ScreenTimeOverlayManager.isAccessibilityServiceEnabled(context)

        if (originalValue) {
            val ret = JSObject()
            ret.put("success", true)
            call.resolve(ret)
            return
        }

        // Abrir la configuración de accesibilidad
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

        // Saved before the thread is built, since the thread's UI block looks the call up by
        // callbackId.
        bridge.saveCall(call)

        // Comprobación con iteración máxima para evitar bucle infinito
        val checkThread = Thread {
            var attemptCount = 0

            try {
                while (attemptCount < maxAttemptsCheckPermission) {
                    val currentValue =
                        ScreenTimeOverlayManager.isAccessibilityServiceEnabled(context)

                    if (currentValue) {
                        // El permiso se concedió
                        break // Salir del bucle
                    }

                    Thread.sleep(500) // Comprobar cada 500 ms
                    attemptCount++
                }

                // Volver a la app tras conceder el permiso o agotar los intentos
                activity.runOnUiThread {
                    // Runs whether the loop ended because the permission was granted or because it
                    // reached 600 attempts, so after five minutes the app returns even without the
                    // permission.
                    val launchIntent = Intent(context, activity::class.java)
                    launchIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity.startActivity(launchIntent)

                    // Resolver la llamada guardada
                    val savedCall = bridge.getSavedCall(call.callbackId)
                    if (savedCall != null) {
                        val ret = JSObject()
                        ret.put("success", true)
                        savedCall.resolve(ret)
                        bridge.releaseCall(savedCall)
                    }
                }
            } catch (e: Exception) {
                // En caso de excepción, resolver la llamada con éxito
                val ret = JSObject()
                ret.put("success", true)
                call.resolve(ret)
            }
        }
        // Started before startActivityForResult, as in the other polling methods.
        checkThread.start()

        // Intentar mostrar la página de configuración
        startActivityForResult(call, intent, "activityResult")
    }
}
