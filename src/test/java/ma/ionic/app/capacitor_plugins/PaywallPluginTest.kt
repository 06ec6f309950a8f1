package ma.ionic.app.capacitor_plugins

import com.superwall.sdk.Superwall
import ma.ionic.app.BridgeClient
import ma.ionic.app.ShellFixtures.reply
import ma.ionic.app.StoreAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallPluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    @Test
    fun presentPaywallAnswersWhatThePlacementEndedIn() {
        val client = BridgeClient()
        // With no placementId the call fails before any paywall is looked up. The error is an
        // object with a message, not a string.
        val missing = reply(client.call("PaywallPlugin", "presentPaywall"))
        assertFalse(missing.getBoolean("success"))
        assertEquals("MISSING_PLACEMENT", missing.getJSONObject("error").getString("message"))

        // No paywall service here: nothing is shown and nothing is bought.
        val unpaid = reply(client.call("PaywallPlugin", "presentPaywall", """{"placementId":"upgrade"}""")).getJSONObject("data")
        assertFalse(unpaid.getBoolean("success"))
        assertEquals("NO_PAYWALL", unpaid.getJSONObject("data").getString("result"))

        // The paywall sells a product: the app's controller asks Play Billing, which no Play Store
        // serves here, so nothing is bought.
        Superwall.instance.productOnPaywall = "pro_monthly"
        val unavailable = reply(client.call("PaywallPlugin", "presentPaywall", """{"placementId":"upgrade"}""")).getJSONObject("data")
        assertFalse(unavailable.getBoolean("success"))
        // The cancelled purchase shows in both the message and the result.
        assertEquals("CANCELED", unavailable.getString("message"))
        assertEquals("CANCELED", unavailable.getJSONObject("data").getString("result"))
        // Superwall.instance is shared, so the product is reset to keep it out of other tests.
        Superwall.instance.productOnPaywall = null
    }
}
