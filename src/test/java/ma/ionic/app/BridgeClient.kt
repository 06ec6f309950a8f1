package ma.ionic.app

import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import com.getcapacitor.MessageHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/**
 * Plays the web layer's part: launches MainActivity (the application comes from the manifest) and
 * sends the bridge the JSON messages the JavaScript side sends, returning the script it answers with.
 */
class BridgeClient {
    init {
        // The device's WebView, which Capacitor checks for a minimum version before it loads.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"; versionName = "124.0.6367.82"
        })
    }

    /**
     * Property initializers and init blocks run in declaration order, so the WebView package above
     * is set before setup() launches the activity.
     */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    private val webView: WebView get() = activity.bridge.webView
    private var callbackId = 0

    fun call(pluginId: String, methodName: String, options: String = "{}"): String? {
        // Ids rise with each call so a reply can be matched to its own request.
        val id = (++callbackId).toString()
        // This handler is the one the bridge registers as "androidBridge". Posting a message to it
        // stands for a message from the JavaScript side.
        val handler = shadowOf(webView).getJavascriptInterface("androidBridge") as MessageHandler
        handler.postMessage("""{"callbackId":"$id","pluginId":"$pluginId","methodName":"$methodName","options":$options}""")
        // Plugin methods run on the bridge's own thread; the reply is evaluated on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // The main looper must run for the reply to be evaluated; the sleep gives the bridge
            // thread real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val reply = shadowOf(webView).lastEvaluatedJavascript
            // The last evaluated script may still belong to an earlier call, so only one carrying
            // this id counts.
            if (reply != null && reply.contains("\"callbackId\":\"$id\"")) return reply
            Thread.sleep(10)
        }
        return null
    }
}
