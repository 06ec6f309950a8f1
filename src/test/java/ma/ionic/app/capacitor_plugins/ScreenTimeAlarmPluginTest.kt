package ma.ionic.app.capacitor_plugins

import android.app.AlarmManager
import ma.ionic.app.BridgeClient
import ma.ionic.app.StoreAvailability
import ma.ionic.app.capacitor_plugins.DeviceModePluginTest.Companion.result
import ma.ionic.app.screen_time.alarm.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class ScreenTimeAlarmPluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    /**
     * The plugin schedules on the application's AlarmManager, so it is read from there on every
     * call.
     */
    private fun alarms() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))

    @Test
    fun launchSetsOneExactAlarmAndCancelRemovesIt() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val client = BridgeClient()

        // Launching twice keeps a single alarm: the same PendingIntent is updated.
        repeat(2) { assertTrue(client.result("ScreenTimeAlarmPlugin", "launchAlarm").getBoolean("success")) }
        // single() fails if the second launch added an alarm instead of replacing the first.
        val alarm = alarms().scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The alarm must fire in Doze as well, so allow-while-idle is required.
        assertTrue(alarm.isAllowWhileIdle)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // The trigger must fall 30 to 60 s after now.
        assertTrue(alarm.triggerAtMs - System.currentTimeMillis() in 30_000..60_000)

        assertTrue(client.result("ScreenTimeAlarmPlugin", "cancelAlarm").getBoolean("success"))
        // Cancelling removes the alarm from the manager. A stale PendingIntent alone would still
        // show here.
        assertNull(alarms().peekNextScheduledAlarm())
    }

    @Test
    fun launchWithoutExactAlarmPermissionIsRefused() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val reply = BridgeClient().result("ScreenTimeAlarmPlugin", "launchAlarm")
        assertFalse(reply.getBoolean("success"))
        // This refusal puts its text in message. DeviceModePlugin's refusal uses error.
        assertEquals("Permission required to schedule exact alarms", reply.getString("message"))
        assertNull(alarms().peekNextScheduledAlarm())
    }
}
