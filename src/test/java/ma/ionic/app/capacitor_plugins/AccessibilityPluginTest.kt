package ma.ionic.app.capacitor_plugins

import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import app.R
import ma.ionic.app.BridgeClient
import ma.ionic.app.ShellFixtures.reply
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class AccessibilityPluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    @Test
    fun showOverlayPutsTheBlockingOverlayUp() {
        val client = BridgeClient()
        // The overlay permission is granted before the call that shows the overlay.
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(reply(client.call("AccessibilityPlugin", "showOverlay")).getJSONObject("data").getBoolean("success"))
        // The overlay window is added on the main looper, so the test idles before looking for it.
        shadowOf(Looper.getMainLooper()).idle()

        val app = client.activity.application
        // Exactly one window must hold the message view; single() fails on none or on several.
        val overlay = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .mapNotNull { it.findViewById<TextView>(R.id.overlay_message) }.single()
        assertEquals(app.getString(R.string.overlay_screen_time_blocked), overlay.text.toString())
        // Showing the overlay also turns blocking on in the stored config.
        assertTrue(GlobalConfigBoxService.getConfig().isBlockingEnabled)
        (overlay.parent as android.view.View).findViewById<android.view.View>(R.id.overlay_close).performClick()
    }
}
