/*
 * Stores one attendee's day as an ObjectBox entity: start and end instants, a GMT offset in
 * seconds, multi-device seconds per category, share counts and time-zone labels. Sessions point to
 * the day through their attendeeDaySnapshot link and appear here as snapshotSessions.
 * latestSession picks the one with the greatest startAtUTC.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date
import session.SessionDefaults

@Entity
data class AttendeeDaySnapshot(
    @Id var id: Long = 0,
    var startAtUTC: Long = 0,
    var startAtGMT: Long = 0,
    var endsAtGMT: Long = 0,
    var secondFromGMT: Int = 0,

    var extraTimeOfferedSecond: Int = 0,
    var multiDeviceEntertainmentSecond: Int = 0,
    var multiDeviceEducationalSecond: Int = 0,
    var multiDeviceAllCategoriesSecond: Int = 0,
    var numberOfShare: Int = 0,
    var totalEntertainmentShareTimeSpent: Int = 0,
    var totalEducationalShareTimeSpent: Int = 0,
    var totalAllCategoriesShareTimeSpent: Int = 0,
    val dateTimeZone: String = SessionDefaults.timeZone(),
    val dateTimeZoneDescription: String = SessionDefaults.timeZoneDescription(),
    val createdAt: Date = Date(),
    var updatedAt: Date = Date()
) {

    /**
     * ObjectBox uses this transient store reference to resolve the relations below; it is not
     * stored as a column.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Filled from each DaySnapshotSession whose attendeeDaySnapshot points at this day; it has no
     * column of its own.
     */
    @Backlink(to = "attendeeDaySnapshot")
    @JvmField var snapshotSessions: ToMany<DaySnapshotSession> = ToMany(this, AttendeeDaySnapshot_.snapshotSessions)

    @JvmField var attendee: ToOne<Attendee> = ToOne(this, AttendeeDaySnapshot_.attendee)

    /**
     * Null when there are no sessions; if two share the same startAtUTC, maxByOrNull keeps the
     * first in list order.
     */
    val latestSession: DaySnapshotSession?
        get() = snapshotSessions
            .maxByOrNull { it.startAtUTC }

}
