package ma.ionic.app

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import d4.b_2

@b_2(name = "Echo")
class EchoPlugin : Plugin() {
    @PluginMethod
    fun echo(call: PluginCall) {
        // Sends the call's "value" string back unchanged under the same key.
        val value = call.getString("value")
        val ret = JSObject()
        ret.l("value", value)
        call.resolve(ret)
    }
}
