package app.devicemode

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * Whether the user has granted this app access to usage stats (Settings > Usage access).
 */
object UsageAccess {
    fun hasUsageAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Returns a mode instead of throwing when the op cannot be checked.
        val mode = appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
        )
        // MODE_DEFAULT leaves the decision to the PACKAGE_USAGE_STATS permission itself.
        return if (mode == AppOpsManager.MODE_DEFAULT) {
            context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            // Any other mode, such as ignored or errored, counts as not granted.
            mode == AppOpsManager.MODE_ALLOWED
        }
    }
}
