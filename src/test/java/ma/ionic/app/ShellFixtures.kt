package ma.ionic.app

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.accessibilityservice.IAccessibilityServiceConnection
import android.view.accessibility.AccessibilityInteractionClient
import java.lang.reflect.Proxy
import java.util.UUID
import ma.ionic.app.database.objectbox.AppPackage
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.Attendee
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeDaySnapshotBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.CreateOrUpdateAttendeeArgs
import ma.ionic.app.database.objectbox.DaySnapshotSession
import ma.ionic.app.database.objectbox.DaySnapshotSessionBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.MissionState
import ma.ionic.app.database.objectbox.RestPeriod
import ma.ionic.app.database.objectbox.SessionType
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/** Store contents and plumbing the blocking, start and plugin tests share. */
object ShellFixtures {
    /** An installed app of the given category, stored as the app list sync would store it. */
    fun app(packageName: String, category: SessionType): AppPackage {
        // Reusing the stored row means a second call changes the category instead of adding a
        // duplicate.
        val stored = AppPackageBoxService.findByPackageName(packageName)
            ?: AppPackage(packageName = packageName, name = packageName)
        stored.category = category
        AppPackageBoxService.appPackageBox().put(stored)
        return stored
    }

    /** A new attendee selected in the given mode, with today's snapshot and a running session. */
    fun attendee(mode: AttendeeRole, restPeriod: RestPeriod = RestPeriod.NO_REST): Pair<Attendee, DaySnapshotSession> {
        // A random uuid keeps each call's attendee new.
        val uuid = UUID.randomUUID().toString()
        // The !! fails the fixture if the attendee is not created.
        val attendee = AttendeeBoxService.createOrUpdate(
            CreateOrUpdateAttendeeArgs(uuid, "token", "Kid", "kid@example.com", 3600, 1800, false, 0,
                MissionState.NOT_STARTED, 0, 0, restPeriod, 0, 0, 0, 0)
        )!!
        val session = DaySnapshotSessionBoxService.createSession(
            AttendeeDaySnapshotBoxService.getOrCreateSnapshot(attendee), RuntimeEnvironment.getApplication()
        )
        // Each call resets the foreground, blocking and lock state, so a test starts in the
        // background and unblocked.
        GlobalConfigBoxService.updateConfig {
            it.deviceMode = mode
            it.selectedAttendeeUUID = uuid
            it.applicationIsInForeground = false
            it.isBlockingEnabled = false
            it.lockedAt = null
        }
        // Returns the attendee as the store now reads it, not the object createOrUpdate returned.
        return AttendeeBoxService.getCurrent()!! to session
    }

    /** The data of a bridge reply (`window.Capacitor.fromNative({...})`). */
    fun reply(script: String?): JSONObject =
        JSONObject(script!!.removePrefix("window.Capacitor.fromNative(").removeSuffix(")"))

    /**
     * Connects the service as the system does: it gets a connection that holds its service info,
     * then onServiceConnected runs.
     */
    fun connect(service: AccessibilityService) {
        // This is a var so that setServiceInfo changes what later getServiceInfo calls return.
        var info = AccessibilityServiceInfo()
        // Other methods answer with a primitive's zero value or null. A proxy that returns null
        // for a primitive return type throws.
        val connection = Proxy.newProxyInstance(
            IAccessibilityServiceConnection::class.java.classLoader, arrayOf(IAccessibilityServiceConnection::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getServiceInfo" -> info
                "setServiceInfo" -> { info = args[0] as AccessibilityServiceInfo; null }
                else -> method.returnType.takeIf { it.isPrimitive && it != Void.TYPE }
                    ?.let { java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(it, 1), 0) }
            }
        } as IAccessibilityServiceConnection
        // Any id works as long as the registration and the service's field agree.
        val id = 7
        AccessibilityInteractionClient.addConnection(id, connection, false)
        // The service looks up its connection through this private field, so it must hold the
        // registered id.
        AccessibilityService::class.java.getDeclaredField("mConnectionId").apply { isAccessible = true }.setInt(service, id)
        // Looked up on the service's own class, which must therefore declare onServiceConnected.
        service.javaClass.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
    }
}
