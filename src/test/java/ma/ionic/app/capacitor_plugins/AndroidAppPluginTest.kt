package ma.ionic.app.capacitor_plugins

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import backend.BackendStandIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import ma.ionic.app.BridgeClient
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.SessionType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AndroidAppPluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    /**
     * Serves backend.json over local HTTP. Its URL goes into api.base.url until stop() clears it.
     */
    private val standIn = BackendStandIn().start().apply {
        load(Json.parseToJsonElement(AndroidAppPluginTest::class.java.getResource("backend.json")!!.readText()).jsonObject)
        System.setProperty("api.base.url", baseUrl)
    }
    /**
     * The default zone is kept so stop() can restore it after the tests shift the clock.
     */
    private val zone = TimeZone.getDefault()

    @After fun stop() { standIn.stop(); System.clearProperty("api.base.url"); TimeZone.setDefault(zone) }

    /** Shifts the local clock to the start of a minute ending in [digit] (the ten-minute mark is 0). */
    private fun localMinuteEndingIn(digit: Int) =
        TimeZone.setDefault(SimpleTimeZone(Math.floorMod(digit * 60_000 - System.currentTimeMillis(), 600_000L).toInt(), "Shifted"))

    private fun loadAndroidApp(client: BridgeClient) {
        // The bridge answers once the load is done, which can outlast the client's wait (e.g. under emulation).
        val webView = shadowOf(client.activity.bridge.webView)
        val before = webView.lastEvaluatedJavascript
        var reply = client.call("AndroidAppPlugin", "loadAndroidApp")
        // Up to 1200 rounds of 50 ms of looper time on top of the client's own wait.
        for (i in 1..1200) {
            if (reply != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Only a script that is newer than the one before the call and mentions loadAndroidApp
            // counts as the reply.
            reply = webView.lastEvaluatedJavascript?.takeIf { it != before && "loadAndroidApp" in it }
        }
        val result = JSONObject(reply!!.removePrefix("window.Capacitor.fromNative(").removeSuffix(")")).getJSONObject("data")
        assertEquals("succeeded", result.getString("message"))
        assertTrue(result.getBoolean("success"))
    }

    @Test
    fun loadAndroidAppStoresInstalledAppsWithCategoriesAndRefreshesOnTheMark() {
        GlobalConfigBoxService.updateConfig { it.observerToken = "observer-token" }
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((name, label) in listOf("org.example.lessons" to "Lessons", "org.example.arcade" to "Arcade", "org.example.unknown" to "Unknown")) {
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            })
            packageManager.setApplicationIcon(name, ColorDrawable(Color.BLUE))
        }
        val client = BridgeClient()

        // Example: at 12:34:20 UTC, now mod 600000 is 260000, so the offset is floorMod(300000 -
        // 260000, 600000) = 40000, and local time becomes 12:35:00.
        localMinuteEndingIn(5)
        // Off the ten-minute mark, apps are stored with their categories and icon files.
        loadAndroidApp(client)
        val lessons = AppPackageBoxService.findByPackageName("org.example.lessons")!!
        assertEquals(SessionType.EDUCATIONAL, lessons.category)
        assertTrue(File(lessons.iconFilePath!!).isFile)
        val arcade = AppPackageBoxService.findByPackageName("org.example.arcade")!!
        assertEquals(listOf(SessionType.ENTERTAINMENT, true, 12), listOf(arcade.category, arcade.containsExplicitContent, arcade.fromAllowedAge))
        // Only installed packages are sent, and only those the catalogue knows come back.
        assertNull(AppPackageBoxService.findByPackageName("org.example.notinstalled"))
        // The unknown package is installed but the catalogue does not know it, so nothing is
        // stored for it.
        assertNull(AppPackageBoxService.findByPackageName("org.example.unknown"))

        // The catalogue re-rates the arcade; on the ten-minute mark ids are filled and categories refreshed.
        standIn.load(Json.parseToJsonElement("""{"apps":[{"id":12,"packageName":"org.example.arcade","name":"Arcade",
            "computedCategory":"NEUTRAL","containsExplicitContent":true,"containsAdultContent":false,
            "fromAllowedAge":12,"isWebBrowserApp":false}]}""").jsonObject)
        // On the mark, server ids are filled in and categories are refreshed from the catalogue
        // just loaded.
        localMinuteEndingIn(0)
        loadAndroidApp(client)
        assertEquals(11L, AppPackageBoxService.findByPackageName("org.example.lessons")!!.serverId)
        val refreshed = AppPackageBoxService.findByPackageName("org.example.arcade")!!
        assertEquals(listOf(12L, SessionType.NEUTRAL), listOf(refreshed.serverId, refreshed.category))
    }
}
