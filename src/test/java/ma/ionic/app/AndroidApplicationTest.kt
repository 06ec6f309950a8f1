package ma.ionic.app

import android.app.AlarmManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import app.R
import billing.PurchaseController
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.performance.BugsnagPerformance
import com.superwall.sdk.Superwall
import events.ConfigEventsProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.ObjectBoxManager
import ma.ionic.app.screen_time.accessibility.PipBreakerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class AndroidApplicationTest {
    companion object {
        /**
         * Skips the whole class where ObjectBox's native library cannot load.
         */
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    private val app get() = RuntimeEnvironment.getApplication() as AndroidApplication
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private fun foreground() = GlobalConfigBoxService.getConfig().applicationIsInForeground
    /**
     * Advances the main looper's clock by ms, running whatever falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun startOpensTheStoreConfiguresTheSdksAndSchedulesTheSync() {
        // The application was created from the manifest: first start, no observer, no exact alarms.
        assertTrue(ObjectBoxManager.isInitialized())
        assertFalse(GlobalConfigBoxService.getConfig().isFirstInstall)
        assertTrue(Superwall.instance.purchaseController is PurchaseController)
        assertNull(Superwall.instance.userId)
        // On the first start exact alarms are not allowed, so no sync alarm is scheduled.
        assertTrue(alarms.isEmpty())
        assertTrue(Bugsnag.isStarted())
        assertEquals(app.getString(R.string.bugsnag_api_key), BugsnagPerformance.apiKey)

        // A later start, with an observer stored and exact alarms allowed.
        GlobalConfigBoxService.updateConfig { it.observerUUID = "observer-1" }
        // The permission must be set before onCreate runs again, or the second start schedules
        // nothing either.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Running onCreate again repeats the start with the stored observer, which becomes the
        // Superwall user id.
        app.onCreate()
        assertEquals("observer-1", Superwall.instance.userId)
        assertEquals(1, alarms.size)
        assertFalse(GlobalConfigBoxService.getConfig().isFirstInstall)
    }

    @Test
    fun foregroundFlagFollowsTheActivityAndThePipIsBrokenOnResume() {
        var configEvents = 0
        // Counts config events. It is launched before the activity so the first event is caught,
        // and it is cancelled at the end so it does not outlive the test.
        val collector = CoroutineScope(Dispatchers.Main).launch { ConfigEventsProvider.events().collect { configEvents++ } }
        val activity = BridgeClient().controller
        // Launching the activity sets the flag and emits exactly one config event once the looper
        // runs.
        idle(10)
        assertTrue(foreground())
        assertEquals(1, configEvents)

        activity.pause()
        // The pause clears the flag only after the looper has run, so the test idles 150 ms before
        // checking. The resume takes effect at once.
        idle(150)
        assertFalse(foreground())
        activity.resume()
        assertTrue(foreground())
        // Losing window focus counts as leaving the foreground, and regaining it counts as coming
        // back.
        activity.windowFocusChanged(false)
        assertFalse(foreground())
        activity.windowFocusChanged(true)
        assertTrue(foreground())
        // The close-system-dialogs broadcast with reason "recentapps" also clears the flag.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        idle(10)
        assertFalse(foreground())

        // A PiP was blocked while the app was away: one second after the next resume the breaker runs.
        GlobalConfigBoxService.updateConfig { it.pipIsToHandle = true }
        activity.pause().resume()
        // 1100 ms covers the one-second delay before the breaker starts.
        idle(1100)
        val breaker = shadowOf(app).nextStartedActivity
        assertEquals(PipBreakerActivity::class.java.name, breaker.component?.className)
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE,
            shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.durationHint)
        // Running the breaker clears pipIsToHandle, so it fires once per blocked PiP.
        Robolectric.buildActivity(PipBreakerActivity::class.java, breaker).setup()
        assertFalse(GlobalConfigBoxService.getConfig().pipIsToHandle)

        activity.pause().stop()
        idle(1000)
        assertFalse(foreground())
        collector.cancel()
    }
}
