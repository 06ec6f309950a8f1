package ma.ionic.app.capacitor_plugins

import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

/**
 * The mobile measurement (install attribution) plugin, registered with the bridge under this name;
 * it offers no methods.
 */
@CapacitorPlugin(name = "MMPPlugin")
class MMPPlugin : Plugin()
