package ma.ionic.app.capacitor_plugins

import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import android.provider.Settings
import ma.ionic.app.BridgeClient
import ma.ionic.app.ShellFixtures.reply
import ma.ionic.app.StoreAvailability
import ma.ionic.app.screen_time.accessibility.ParentalControlAccessibilityService
import ma.ionic.app.screen_time.device_admin.DeviceAdminReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ScreenTimeAuthPluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    @Test
    fun permissionReadsFollowWhatTheUserGranted() {
        val client = BridgeClient()
        val reads = listOf("accessibilityAllowed", "deviceAdminAllowed", "systemAlertAllowed", "usageStatsAllowed", "exactAlarmAllowed")
        fun allowed() = reads.associateWith { read ->
            client.call("ScreenTimeAuthPlugin", read)?.let { reply(it).getJSONObject("data").getBoolean("allowed") }
        }
        val app = client.activity.application
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Usage access is set to ignored first, so all five reads start false.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(reads.associateWith { false }, allowed())

        // The setting is a ':'-separated list. Another service listed first checks that the plugin
        // searches the whole list for its own component.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.example.reader/.Reader:" + ComponentName(app, ParentalControlAccessibilityService::class.java).flattenToString())
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(app, DeviceAdminReceiver::class.java))
        ShadowSettings.setCanDrawOverlays(true)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(reads.associateWith { true }, allowed())
    }

    @Test
    fun settingsScreenOpensUntilGrantedThenTheAppComesBack() {
        val client = BridgeClient()
        val activity = shadowOf(client.activity)
        val app = client.activity.application
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // Each entry is a method, the settings action it must open, and the grant the user makes
        // there.
        val screens = listOf<Triple<String, String, () -> Unit>>(
            Triple("displaySystemAlertSettings", Settings.ACTION_MANAGE_OVERLAY_PERMISSION) { ShadowSettings.setCanDrawOverlays(true) },
            Triple("displayUsageStatsSettings", Settings.ACTION_USAGE_ACCESS_SETTINGS) {
                appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED) },
            Triple("displayExactAlarmSettings", Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM) { ShadowAlarmManager.setCanScheduleExactAlarms(true) },
            Triple("displayAccessibilitySettings", Settings.ACTION_ACCESSIBILITY_SETTINGS) {
                Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    ComponentName(app, ParentalControlAccessibilityService::class.java).flattenToString()) })
        fun success(method: String) = reply(client.call("ScreenTimeAuthPlugin", method)).getJSONObject("data").getBoolean("success")
        for ((method, action, grant) in screens) {
            // The user grants the permission a moment after the settings screen opened.
            Thread { Thread.sleep(1500); grant() }.start()
            assertTrue(method, success(method))
            // The shadow returns launches latest first. The app being brought back comes before
            // the settings screen, so the destructuring order is back, settingsScreen.
            val (back, settingsScreen) = generateSequence { activity.nextStartedActivity }.toList() // latest first
            assertEquals(action, settingsScreen.action)
            // Opened for a result in the app's task: in a new task the result comes back cancelled at once.
            assertEquals(method, 0, settingsScreen.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            // The return launch carries exactly REORDER_TO_FRONT and no other flag.
            assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.flags)

            // Already granted: resolved at once, nothing opens.
            assertTrue(success(method))
            assertNull(activity.nextStartedActivity)
        }

        // The device-admin prompt opens from the application context and the call settles at once.
        assertTrue(success("displayDeviceAdminSettings"))
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, activity.nextStartedActivity.action)
    }
}
