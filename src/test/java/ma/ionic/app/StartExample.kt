package ma.ionic.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: the app in its host. Robolectric creates AndroidApplication from the
 * manifest and launches MainActivity; the web layer's messages for Echo.echo and
 * ScreenTimeAuthPlugin.accessibilityAllowed go through the bridge and each reply is printed.
 * Not part of the test suite (its name doesn't end in Test); run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        // Each call waits up to 10 s and prints null if no reply arrives.
        val client = BridgeClient()
        println("Echo.echo -> " + client.call("Echo", "echo", """{"value":"hi"}"""))
        println("ScreenTimeAuthPlugin.accessibilityAllowed -> " + client.call("ScreenTimeAuthPlugin", "accessibilityAllowed"))
    }
}
