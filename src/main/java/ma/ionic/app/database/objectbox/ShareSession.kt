package ma.ionic.app.database.objectbox

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date
import ma.ionic.app.screen_time.app_usage.AppUsage
import utils.SessionDefaults

/**
 * ObjectBox entity for one share session. The time and second counters start from SessionDefaults
 * or zero, so a row built with no arguments is already complete enough to store.
 */
@Entity
data class ShareSession(
    @Id var id: Long = 0,
    var shareUUID: String = "",
    // General
    var startAtUTC: Long = SessionDefaults.defaultStartAtUTC(),
    var startAtGMT: Long = SessionDefaults.defaultStartAtGMT(),
    var secondFromGMT: Int = SessionDefaults.defaultSecondFromGMT(),
    var localEntertainmentSecond: Int = 0,
    var localEducationalSecond: Int = 0,
    var localAllCategoriesSecond: Int = 0,
    var entertainmentSecondAllowed: Int = 0,
    var educationalSecondCommitment: Int = 0,
    val dateTimeZone: String = SessionDefaults.defaultDateTimeZone(),
    val dateTimeZoneDescription: String = SessionDefaults.defaultDateTimeZoneDescription(),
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
     * Filled by ObjectBox from each AccessibilityEvent's shareSession ToOne. It is not set here,
     * so events are linked by setting the target on the event side.
     */
    @Backlink(to = "shareSession")
    lateinit var accessibilityEvents: ToMany<AccessibilityEvent>

    /**
     * Backlink over AppUsageEvent.shareSession. Renaming that property breaks this link.
     */
    @Backlink(to = "shareSession")
    lateinit var usageAppEvents: ToMany<AppUsageEvent>

    // Relations - Graph
    lateinit var attendee: ToOne<Attendee>

}
