/*
 * Stores one session within an attendee's day: its start instants, locally counted seconds per
 * category, the last usage event timestamp, and an AppUsage list that AppUsageListConverter turns
 * into one string column. Accessibility and usage app events point back to it through their
 * daySnapshotSession link. The session points to its day through attendeeDaySnapshot.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date
import ma.ionic.app.screen_time.app_usage.AppUsage
import session.SessionDefaults

@Entity
data class DaySnapshotSession(
    @Id var id: Long = 0,
    var startAtUTC: Long = SessionDefaults.startAtUtc(),
    var startAtGMT: Long = SessionDefaults.startAtGmt(),
    var localEntertainmentSecond: Int = 0,
    var localEducationalSecond: Int = 0,
    var localAllCategoriesSecond: Int = 0,

    var lastUsageAppEventTimestamp: Long = 0,
    @Convert(converter = AppUsageListConverter::class, dbType = String::class)
    var dailyUsagesStatSnapshot: List<AppUsage> = emptyList(),

    val createdAt: Date = Date(),
    var updatedAt: Date = Date()
) {

    @JvmField @Transient var __boxStore: BoxStore? = null

    @Backlink(to = "daySnapshotSession")
    @JvmField var accessibilityEvents: ToMany<AccessibilityEvent> = ToMany(this, DaySnapshotSession_.accessibilityEvents)

    @Backlink(to = "daySnapshotSession")
    @JvmField var usageAppEvents: ToMany<AppUsageEvent> = ToMany(this, DaySnapshotSession_.usageAppEvents)

    /**
     * The three max getters read through this link, so a day must be set before any of them is
     * read.
     */
    @JvmField var attendeeDaySnapshot: ToOne<AttendeeDaySnapshot> = ToOne(this, DaySnapshotSession_.attendeeDaySnapshot)

    // Get max allCategoriesSecond between this session and the attendee day snapshot
    val maxAllCategoriesSecond: Int
        get() = maxOf(localAllCategoriesSecond, attendeeDaySnapshot.target.multiDeviceAllCategoriesSecond)
    /**
     * Takes the larger of the local and multi-device figures, so the local count never shows less
     * than the day total; for example, local 300 and day 500 give 500.
     */
    val maxEducationalSecond: Int
        get() = maxOf(localEducationalSecond, attendeeDaySnapshot.target.multiDeviceEducationalSecond)
    val maxEntertainmentSecond: Int
        get() = maxOf(localEntertainmentSecond, attendeeDaySnapshot.target.multiDeviceEntertainmentSecond)

}
