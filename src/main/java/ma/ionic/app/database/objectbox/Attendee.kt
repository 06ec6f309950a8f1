/*
 * ObjectBox entity holding one attendee's time budgets, rest-period settings, mission state and
 * counters, with backlinked lists of exempted applications, share sessions and day snapshots. The
 * two enum fields are stored as strings through their converters. The helpers read the newest day
 * snapshot or pass the rest-period fields to RestPeriodCalculator. They need the entity attached
 * to a box store so the backlinks can load.
 */
package ma.ionic.app.database.objectbox

import app.devicemode.RestPeriodArgs
import app.devicemode.RestPeriodCalculator
import session.SessionDefaults
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany
import java.util.Date

@Entity
data class Attendee(
    @Id
    var id: Long = 0,
    @Index
    @Unique
    val uuid: String = "",
    var token: String? = null,
    var name: String = "",
    var email: String = "",
    var entertainmentSecondAllowed: Int = 0,
    var educationalSecondCommitment: Int = 0,
    var isEducationalTimeUnlimited: Boolean = false,
    var morningAdvancePercent: Int? = null,
    @Convert(converter = EAttendeeFirstMissionStateConverter::class, dbType = String::class)
    var firstMissionState: MissionState = MissionState.NOT_STARTED,
    var snapshotCount: Int = 0,
    var multiDeviceEducationalQuarterReached: Int = 0,
    var multiDeviceUnlockedTime: Int = 0,
    var trophyCount: Int = 0,
    var totalSecondSavedFromTheBeginning: Int = 0,
    @Convert(converter = ERestPeriodConverter::class, dbType = String::class)
    var restPeriod: RestPeriod = RestPeriod.NOT_SET_YET,
    var customRestPeriodFromHour: Int = 0,
    var customRestPeriodToHour: Int = 0,
    var customRestPeriodFromMinute: Int = 0,
    var customRestPeriodToMinute: Int = 0,
    var entertainmentTimeLeft: Int = 0,
    @get:JvmName("isCanUseEducational")
    var canUseEducational: Boolean = true,
    @get:JvmName("isCanUseEntertainment")
    var canUseEntertainment: Boolean = true,
    val createdAt: Date = Date(),
    var updatedAt: Date = Date()
) {
    /**
     * ObjectBox sets this when the entity is put or read, which lets the ToMany relations below
     * load. It is marked transient so it is not stored as a column.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Filled by ObjectBox from each ExemptedApplication's "attendee" relation; reading it needs
     * the entity to be attached to a box (put or read through one).
     */
    @Backlink(to = "attendee")
    @JvmField var exemptedApplications: ToMany<ExemptedApplication> = ToMany(this, Attendee_.exemptedApplications)

    /**
     * Same backlink pattern as exemptedApplications; latestShareSession picks its newest entry by
     * createdAt.
     */
    @Backlink(to = "attendee")
    @JvmField var shareSessions: ToMany<ShareSession> = ToMany(this, Attendee_.shareSessions)

    @Backlink(to = "attendee")
    @JvmField var daySnapshots: ToMany<AttendeeDaySnapshot> = ToMany(this, Attendee_.daySnapshots)

    /**
     * Returns true when no day snapshot exists, so an attendee with no snapshot counts as limited.
     */
    fun hasReachedDailyLimit(): Boolean {
        // Shifts the current time in seconds by the newest snapshot's GMT offset before comparing.
        // For example, now 1000 plus offset 3600 gives 4600, which is at least an endsAtGMT of
        // 4500, so the result is true.
        return daySnapshots.maxByOrNull { it.createdAt }
            ?.let { SessionDefaults.getCurrentTimeInSeconds() + it.secondFromGMT >= it.endsAtGMT }
            ?: true
    }

    fun isInRestPeriod(): Boolean {
        // The arguments go in from-hour, from-minute, to-hour, to-minute order, not the order the
        // fields are declared.
        return RestPeriodCalculator.isInRestPeriod(
            RestPeriodArgs(
                restPeriod,
                this@Attendee.customRestPeriodFromHour,
                this@Attendee.customRestPeriodFromMinute,
                this@Attendee.customRestPeriodToHour,
                this@Attendee.customRestPeriodToMinute
            )
        )
    }

    /**
     * Null when there are no snapshots; each read scans the whole relation list.
     */
    val latestDaySnapshot: AttendeeDaySnapshot?
        get() = daySnapshots.maxByOrNull { it.createdAt }

    val latestShareSession: ShareSession?
        get() = shareSessions.maxByOrNull { it.createdAt }
}
