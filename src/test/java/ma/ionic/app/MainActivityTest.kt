package ma.ionic.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    @Test
    fun bridgeHasAllPluginsAndEchoAnswers() {
        val client = BridgeClient()
        val bridge = client.activity.bridge
        val ids = listOf("Echo", "ScreenTimeAlarmPlugin", "ScreenTimeAuthPlugin", "AccessibilityPlugin",
            "DeviceModePlugin", "AndroidAppPlugin", "PaywallPlugin", "WebViewPermissionsPlugin", "MMPPlugin",
            "BatteryOptimisationPlugin")
        // The plugin id is used as the assertion message, so a failure names the missing plugin.
        ids.forEach { assertNotNull(it, bridge.getPlugin(it)) }

        val reply = client.call("Echo", "echo", """{"value":"hi"}""")
        // A reply is a script that passes JSON to window.Capacitor.fromNative; stripping the
        // wrapper leaves that object.
        assertTrue(reply!!.startsWith("window.Capacitor.fromNative("))
        val data = org.json.JSONObject(reply.removePrefix("window.Capacitor.fromNative(").removeSuffix(")"))
        assertEquals(true, data.getBoolean("success"))
        assertEquals("hi", data.getJSONObject("data").getString("value"))
    }
}
