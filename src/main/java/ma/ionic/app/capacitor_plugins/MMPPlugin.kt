package ma.ionic.app.capacitor_plugins

import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

/**
 * Registered with the bridge under this name; the code says nothing of its methods, so it offers none.
 */
@CapacitorPlugin(name = "MMPPlugin")
class MMPPlugin : Plugin()
