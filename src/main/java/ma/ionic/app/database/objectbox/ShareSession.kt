/*
 * ObjectBox entity for a share session. It holds the start time as UTC and GMT values with the
 * offset, usage seconds per category, the allowed and committed seconds, and a daily app-usage
 * snapshot stored as a string through AppUsageListConverter. Accessibility and app usage events
 * point at a session through their own shareSession relation. The two backlink lists here are
 * filled from those relations, so attaching an event means setting that event's shareSession
 * target.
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
data class ShareSession(
    @Id var id: Long = 0,
    var shareUUID: String = "",
    // General
    var startAtUTC: Long = SessionDefaults.startAtUtc(),
    var startAtGMT: Long = SessionDefaults.startAtGmt(),
    var secondFromGMT: Int = SessionDefaults.getSecondsFromGMT(),
    var localEntertainmentSecond: Int = 0,
    var localEducationalSecond: Int = 0,
    var localAllCategoriesSecond: Int = 0,
    var entertainmentSecondAllowed: Int = 0,
    var educationalSecondCommitment: Int = 0,
    val dateTimeZone: String = SessionDefaults.timeZone(),
    val dateTimeZoneDescription: String = SessionDefaults.timeZoneDescription(),
    // USAGE_STAT
    var lastUsageAppEventTimestamp: Long = 0,
    // Usage Snapshot
    @Convert(converter = AppUsageListConverter::class, dbType = String::class)
    var dailyUsagesStatSnapshot: List<AppUsage> = emptyList(),
    // AuditTrail
    val createdAt: Date = Date(),
    var updatedAt: Date = Date()
) {

    /**
     * This backlink is read from AccessibilityEvent.shareSession and stores nothing on the session
     * itself.
     */
    @Backlink(to = "shareSession")
    @JvmField var accessibilityEvents: ToMany<AccessibilityEvent> = ToMany(this, ShareSession_.accessibilityEvents)

    @Backlink(to = "shareSession")
    @JvmField var usageAppEvents: ToMany<AppUsageEvent> = ToMany(this, ShareSession_.usageAppEvents)

    // Relations - Graph
    @JvmField var attendee: ToOne<Attendee> = ToOne(this, ShareSession_.attendee)

    @JvmField @Transient var __boxStore: BoxStore? = null

}
