package ma.ionic.app.screen_time.device_admin

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/**
 * The app's device-admin receiver (its policies are in res/xml/device_admin.xml).
 */
class DeviceAdminReceiver : android.app.admin.DeviceAdminReceiver() {
    companion object {
        /** Whether the user has made this receiver an active device admin. */
        fun isActive(context: Context): Boolean {
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            // The ComponentName must name this class; that is how the system identifies the
            // receiver the user activated.
            return dpm.isAdminActive(ComponentName(context, DeviceAdminReceiver::class.java))
        }
    }
}
