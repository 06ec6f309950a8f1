package ma.ionic.app.capacitor_plugins

import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

/**
 * The plugin for the web view's permission requests, registered with the bridge under this name;
 * it offers no methods.
 */
@CapacitorPlugin(name = "WebViewPermissionsPlugin")
class WebViewPermissionsPlugin : Plugin()
