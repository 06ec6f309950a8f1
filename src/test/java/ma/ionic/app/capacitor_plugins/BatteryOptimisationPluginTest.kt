package ma.ionic.app.capacitor_plugins

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import ma.ionic.app.BridgeClient
import ma.ionic.app.ShellFixtures.reply
import ma.ionic.app.StoreAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryOptimisationPluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    @Test
    fun asksAboutAndOpensTheSettingsForTheAppsOwnPackage() {
        val client = BridgeClient()
        // permissionIsAllowed starts false here, so the later true can only come from the grant
        // the test makes.
        fun allowed() = reply(client.call("BatteryOptimisationPlugin", "permissionIsAllowed")).getJSONObject("data").getBoolean("allowed")
        assertEquals(false, allowed())

        fun display() = reply(client.call("BatteryOptimisationPlugin", "displayBatteryOptimisationSettings")).getJSONObject("data").getBoolean("success")
        val activity = shadowOf(client.activity)

        // The user backs out of the dialog: the call still settles, and nothing was granted.
        Thread { Thread.sleep(1500); Handler(Looper.getMainLooper()).post {
            // The cancel is posted to the main looper from another thread 1.5 s later, so it
            // arrives while display() is still waiting on the open settings screen.
            activity.receiveResult(activity.peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null) } }.start()
        assertTrue(display())
        // This takes the first launch off the stack, so the assertions below read the second one.
        activity.nextStartedActivity
        assertEquals(false, allowed())

        val power = shadowOf(client.activity.getSystemService(PowerManager::class.java))
        // No activity result is sent this time. display() still returns true once the power
        // manager reports the package exempt.
        Thread { Thread.sleep(1500); power.setIgnoringBatteryOptimizations("io.mrarthur.app", true) }.start()
        assertTrue(display())
        val opened = activity.nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, opened.action)
        // The request names this app's own package as a package: URI.
        assertEquals("package:io.mrarthur.app", opened.dataString)
        assertEquals(true, allowed())
    }
}
