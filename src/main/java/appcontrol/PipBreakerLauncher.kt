/*
 * Starts PipBreakerActivity in its own task, keeps it out of recents and shows it with no
 * animation.
 */
package appcontrol

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import ma.ionic.app.screen_time.accessibility.PipBreakerActivity

object PipBreakerLauncher {

    fun launch(context: Context) {
        val intent = Intent(context, PipBreakerActivity::class.java).apply {
            // NEW_TASK is needed because the context passed in may not be an Activity.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
        }
        // Passing zero for both animation resources turns off the enter and exit transitions as
        // well.
        val options = ActivityOptions.makeCustomAnimation(context, 0, 0)
        context.startActivity(intent, options.toBundle())
    }
}
