package ma.ionic.app.screen_time.accessibility

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import android.widget.TextView
import app.R
import ma.ionic.app.ShellFixtures
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.AccessibilityEventBoxService
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.SessionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ParentalControlAccessibilityServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    private val game = "com.example.game"
    private val video = "com.example.video"
    private val reader = "com.example.reader"
    private lateinit var service: ParentalControlAccessibilityService

    @Before
    fun connect() {
        // Each test gets a freshly created service.
        service = Robolectric.buildService(ParentalControlAccessibilityService::class.java).create().get()
        ShellFixtures.connect(service)
        ShellFixtures.app(game, SessionType.ENTERTAINMENT)
        ShellFixtures.app(video, SessionType.ENTERTAINMENT)
        ShellFixtures.app(reader, SessionType.EDUCATIONAL)
    }

    /**
     * Each window is of application type, and its root node carries the package name.
     */
    private fun window(packageName: String, pip: Boolean = false) = AccessibilityWindowInfo.obtain().also {
        shadowOf(it).setType(AccessibilityWindowInfo.TYPE_APPLICATION)
        shadowOf(it).setRoot(AccessibilityNodeInfo.obtain().apply { this.packageName = packageName })
        shadowOf(it).setPictureInPicture(pip)
    }

    /** The system reports that a window of packageName came up while these windows are on screen. */
    private fun switchTo(packageName: String, vararg windows: AccessibilityWindowInfo) {
        shadowOf(service).setWindows(windows.toList())
        val source = AccessibilityNodeInfo.obtain().apply {
            this.packageName = packageName
            className = "android.widget.FrameLayout"
        }
        // The event's source window is the first window passed.
        shadowOf(source).setAccessibilityWindowInfo(windows.first())
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { this.packageName = packageName }
        shadowOf(event).setSourceNode(source)
        service.onAccessibilityEvent(event)
    }

    /** Waits for the overlay (the block is decided off the main thread) and returns its words. */
    private fun overlay(): View {
        // This polls for up to 100 × 100 ms, about 10 s, before failing.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // lastOrNull takes the most recently added overlay.
            Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views.lastOrNull()
                ?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no overlay")
    }

    private fun words(overlay: View) = overlay.findViewById<TextView>(R.id.overlay_message).text.toString()

    /** The user takes the overlay down; the 15 s grace after the lock is then let pass. */
    private fun dismiss(overlay: View) {
        overlay.findViewById<View>(R.id.overlay_close).performClick()
        // Clearing lockedAt lets the next switch block without waiting.
        GlobalConfigBoxService.updateConfig { it.lockedAt = null }
    }

    @Test
    fun recordsEachSwitchOnceBlocksWhatTheRulesBlockAndMarksScreenOff() {
        val (observed, observerSession) = ShellFixtures.attendee(AttendeeRole.OBSERVER)
        // In observer mode the blocked category neither records nor overlays anything.
        AttendeeBoxService.update(observed) { it.canUseEntertainment = false }
        switchTo(game, window(game))
        assertTrue(AccessibilityEventBoxService.findByDaySnapshotSession(observerSession).isEmpty())

        val (attendee, session) = ShellFixtures.attendee(AttendeeRole.ATTENDEE)
        AttendeeBoxService.update(attendee) { it.canUseEntertainment = false }
        switchTo(game, window(game))
        // The repeated switch to the same package is recorded only once, as the event list below
        // shows.
        switchTo(game, window(game))
        val overlay = overlay()
        assertEquals(service.getString(R.string.overlay_screen_time_blocked), words(overlay))
        // Putting up the overlay sets isBlockingEnabled, and closing it clears the flag.
        assertTrue(GlobalConfigBoxService.getConfig().isBlockingEnabled)
        dismiss(overlay)
        assertEquals(false, GlobalConfigBoxService.getConfig().isBlockingEnabled)

        service.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        val events = AccessibilityEventBoxService.findByDaySnapshotSession(session)
        // The game is recorded once, then the screen-off as a lock event under the app's own
        // package.
        assertEquals(listOf(game, "io.mrarthur.app"), events.map { it.packageName })
        assertEquals(listOf(false, true), events.map { it.isLockScreenEvent })
    }

    @Test
    fun pipAndSideBySideWindowsPutTheirOverlaysUp() {
        val (_, session) = ShellFixtures.attendee(AttendeeRole.ATTENDEE)

        // The reader is educational, and the video, an entertainment app, sits in
        // picture-in-picture. This gives the PiP overlay and sets pipIsToHandle.
        switchTo(reader, window(reader), window(video, pip = true))
        val pip = overlay()
        assertEquals(service.getString(R.string.overlay_pip_blocked), words(pip))
        assertTrue(GlobalConfigBoxService.getConfig().pipIsToHandle)
        dismiss(pip)

        // The same pair without PiP gives the multi-window overlay instead.
        switchTo(reader, window(reader), window(video))
        val sideBySide = overlay()
        assertEquals(service.getString(R.string.overlay_multi_window_blocked), words(sideBySide))
        // Only the video is recorded, once, even though both switches named the reader.
        assertEquals(listOf(video), AccessibilityEventBoxService.findByDaySnapshotSession(session).map { it.packageName })
        dismiss(sideBySide)
    }
}
