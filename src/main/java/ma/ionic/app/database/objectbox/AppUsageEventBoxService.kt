/*
 * Prunes app usage events from ObjectBox, removing every event whose timeStamp is strictly earlier
 * than the same clock time three days ago; rolling back DAY_OF_YEAR crosses month and year
 * boundaries.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import java.util.Calendar
import java.util.Date

object AppUsageEventBoxService {

    private fun appUsageEventBox(): Box<AppUsageEvent> {
        return ObjectBoxManager.getBoxStore().boxFor<AppUsageEvent>()
    }

    fun deleteOldEvents() {
        val box = appUsageEventBox();
        val now = Date();
        val calendar = Calendar.getInstance();
        calendar.setTime(now)
        calendar.add(Calendar.DAY_OF_YEAR, -3)
        val timeAgo = calendar.time;
        box.query()
            .less(AppUsageEvent_.timeStamp, timeAgo)
            .build()
            .remove();
    }
}
