/*
 * Records one app usage event as an ObjectBox entity whose id is set by the caller rather than
 * assigned by the store, and links it to one ShareSession and one DaySnapshotSession.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class AppUsageEvent(
    @Id(assignable = true) var id: Long = 0,
    var packageName: String = "",
    var eventType: Int = 0,
    var timeStamp: Long = 0,
    @Unique
    var computedId:String = "",
    val createdAt: Date = Date(), // No need for a converter
) {
    @JvmField @Transient var __boxStore: BoxStore? = null
    @JvmField var shareSession: ToOne<ShareSession> = ToOne(this, AppUsageEvent_.shareSession)
    @JvmField var daySnapshotSession: ToOne<DaySnapshotSession> = ToOne(this, AppUsageEvent_.daySnapshotSession)
}
