package ma.ionic.app

import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's WebView has no provider behind ServiceWorkerController, which Capacitor's bridge
 * asks for while it loads; this shadow hands it a controller that keeps the client it is given.
 * Registered for every test in robolectric.properties.
 */
@Implements(ServiceWorkerController::class)
class ShadowServiceWorkerController {
    companion object {
        /**
         * One controller serves every caller, so a client set in one test stays until it is
         * replaced.
         */
        private val controller = object : ServiceWorkerController() {
            var client: ServiceWorkerClient? = null
            // No service worker settings are offered; callers get null.
            override fun getServiceWorkerWebSettings(): ServiceWorkerWebSettings? = null
            override fun setServiceWorkerClient(client: ServiceWorkerClient?) { this.client = client }
        }

        @Implementation @JvmStatic
        fun getInstance(): ServiceWorkerController = controller
    }
}
