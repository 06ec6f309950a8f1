package ma.ionic.app.screen_time.accessibility

import android.app.Notification
import android.content.Intent
import android.os.Looper
import app.R
import ma.ionic.app.BridgeClient
import ma.ionic.app.ShellFixtures
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.AccessibilityEventBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockWatcherServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    @Test
    fun startedByTheAppRunsInTheForegroundAndStoresALockEventAtScreenOffAndShutdown() {
        // This selects an attendee with a day session, which the lock events are stored under.
        val (_, session) = ShellFixtures.attendee(AttendeeRole.ATTENDEE)
        val app = BridgeClient().activity.application
        // Opening the bridge client starts the service. The intent the app sent is taken from the
        // shadow.
        val started = shadowOf(app).nextStartedService
        assertEquals(LockWatcherService::class.java.name, started.component?.className)
        // The service is built with the app's own intent, so it starts as the app started it.
        val service = Robolectric.buildService(LockWatcherService::class.java, started).create().get()
        val text = shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)
        assertEquals(service.getString(R.string.lock_notification), text.toString())

        // One lock event is stored per broadcast.
        service.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        service.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        // The broadcasts reach the service's receivers only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val events = AccessibilityEventBoxService.findByDaySnapshotSession(session)
        // Lock events are stored under the app's own package name, not the package on screen.
        assertEquals(listOf("io.mrarthur.app", "io.mrarthur.app"), events.map { it.packageName })
        assertEquals(listOf(true, true), events.map { it.isLockScreenEvent })
    }
}
