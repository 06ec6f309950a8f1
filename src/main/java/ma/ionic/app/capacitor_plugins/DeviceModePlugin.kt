package ma.ionic.app.capacitor_plugins

import app.devicemode.DeviceModeService
import app.devicemode.DeviceModeToSharedArgs
import app.devicemode.ObserverArgs
import app.result.ActionResult
import app.result.ScreenTimeResult
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ma.ionic.app.api.PostScreenTimeApiResponse
import ma.ionic.app.database.objectbox.CreateOrUpdateAttendeeArgs
import ma.ionic.app.database.objectbox.MissionState
import ma.ionic.app.database.objectbox.RestPeriod

/**
 * The web layer's way into DeviceModeService. Every method resolves with the service's result:
 * success, error when it failed, and data (today's figures) where there are some. Work runs off
 * the bridge thread; a call missing a required option resolves with success false.
 */
@CapacitorPlugin(name = "DeviceModePlugin")
class DeviceModePlugin : Plugin() {
    /**
     * SupervisorJob keeps one failing call from cancelling the others; all work runs on the IO
     * dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun handleOnDestroy() {
        // Calls still running are cancelled along with the plugin.
        scope.cancel()
        super.handleOnDestroy()
    }

    @PluginMethod
    fun toAttendee(call: PluginCall) = respond(call) {
        DeviceModeService.toAttendee(attendeeArgs(call.data), context.applicationContext).toJS()
    }

    /** Options: email, token, uuid of the observer. */
    @PluginMethod
    fun toObserver(call: PluginCall) = respond(call) {
        DeviceModeService.toObserver(
            ObserverArgs(required(call.data, "email"), required(call.data, "token"), required(call.data, "uuid"))
        ).toJS()
    }

    /** Options: createAttendee (the attendee, as for toAttendee) and shareUUID. */
    @PluginMethod
    fun toShared(call: PluginCall) = respond(call) {
        // A missing createAttendee throws; respond turns that into success false with this
        // message.
        val attendee = call.getObject("createAttendee") ?: throw IllegalArgumentException("createAttendee is required")
        DeviceModeService.toShared(
            DeviceModeToSharedArgs(attendeeArgs(attendee), required(call.data, "shareUUID")),
            context.applicationContext
        ).toJS()
    }

    @PluginMethod
    fun getMode(call: PluginCall) = respond(call) {
        // The mode goes out as its enum name, for example "ATTENDEE".
        JSObject().put("success", true).put("data", JSObject().put("mode", DeviceModeService.getMode().name))
    }

    @PluginMethod
    fun getSnapshotTodayData(call: PluginCall) = respond(call) {
        DeviceModeService.getSnapshotTodayData().toJS()
    }

    @PluginMethod
    fun fetchSnapshotTodayData(call: PluginCall) = respond(call) {
        DeviceModeService.fetchSnapshotTodayData().toJS()
    }

    private fun respond(call: PluginCall, action: suspend () -> JSObject) {
        scope.launch {
            // Any Exception, a missing option included, becomes success false with its message, or
            // "failed" when it has none.
            val result = try {
                action()
            } catch (e: Exception) {
                JSObject().put("success", false).put("error", e.message ?: "failed")
            }
            // Resolved from the IO thread, never from the bridge thread.
            call.resolve(result)
        }
    }

    private fun ActionResult.toJS(): JSObject {
        val result = JSObject()
        result.put("success", success)
        (error ?: message)?.let { result.put("error", it) }
        return result
    }

    private fun ScreenTimeResult.toJS(): JSObject {
        val result = JSObject()
        result.put("success", success)
        error?.let { result.put("error", it) }
        // Data is encoded to JSON text and parsed back into a JSObject; a parse failure throws and
        // respond reports success false.
        data?.let { result.put("data", JSObject(Json.encodeToString(PostScreenTimeApiResponse.serializer(), it))) }
        return result
    }

    /**
     * Only an absent or null value fails here; an empty string passes.
     */
    private fun required(options: JSObject, key: String): String =
        options.getString(key) ?: throw IllegalArgumentException("$key is required")

    /**
     * Only uuid and token are required; other fields default to an empty string, 0 or false, and
     * empty restPeriod and firstMissionState strings go to fromValue as they are.
     */
    private fun attendeeArgs(options: JSObject) = CreateOrUpdateAttendeeArgs(
        uuid = required(options, "uuid"),
        token = required(options, "token"),
        name = options.getString("name", "")!!,
        email = options.getString("email", "")!!,
        entertainmentSecondAllowed = options.getInteger("entertainmentSecondAllowed", 0)!!,
        educationalSecondCommitment = options.getInteger("educationalSecondCommitment", 0)!!,
        isEducationalTimeUnlimited = options.getBoolean("isEducationalTimeUnlimited", false)!!,
        morningAdvancePercent = options.getInteger("morningAdvancePercent", 0)!!,
        firstMissionState = MissionState.fromValue(options.getString("firstMissionState", "")!!),
        trophyCount = options.getInteger("trophyCount", 0)!!,
        totalSecondSavedFromTheBeginning = options.getInteger("totalSecondSavedFromTheBeginning", 0)!!,
        restPeriod = RestPeriod.fromValue(options.getString("restPeriod", "")!!),
        customRestPeriodFromHour = options.getInteger("customRestPeriodFromHour", 0)!!,
        customRestPeriodToHour = options.getInteger("customRestPeriodToHour", 0)!!,
        customRestPeriodFromMinute = options.getInteger("customRestPeriodFromMinute", 0)!!,
        customRestPeriodToMinute = options.getInteger("customRestPeriodToMinute", 0)!!
    )
}
