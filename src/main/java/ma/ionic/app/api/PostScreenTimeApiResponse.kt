/*
 * Decodes a serialized record into one immutable value: per-user multi-device time totals,
 * screen-time allowances and commitments, mission and rest-period state, custom rest-period hours
 * and minutes, and share, snapshot and trophy counts.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable
import ma.ionic.app.database.objectbox.MissionState as EAttendeeFirstMissionState
import ma.ionic.app.database.objectbox.RestPeriod as ERestPeriod

/**
 * No property has a default, so under the default kotlinx.serialization settings each key must be
 * present when decoding. Only morningAdvancePercent accepts null. The two enum fields use the
 * aliased objectbox types, so incoming values must match those enums' serial names.
 */
@Serializable
data class PostScreenTimeApiResponse(
    val attendeeUserUUID: String,
    val multiDeviceEducationalTimeSpent: Int,
    val multiDeviceEntertainmentTimeSpent: Int,
    val multiDeviceAllCategoriesTimeSpent: Int,
    val entertainmentScreenTimeSecondAllowed: Int,
    val educationalScreenTimeSecondCommitment: Int,
    val totalSecondSavedFromBeginning: Int,
    val isUnlimitedEducationalTime: Boolean,
    val extraTimeOfferedSecond: Int,
    val firstMissionState: EAttendeeFirstMissionState,
    val numberOfShare: Int,
    val morningAdvancePercent: Int?,
    val totalEntertainmentShareTimeSpent: Int,
    val totalEducationalShareTimeSpent: Int,
    val totalAllCategoriesShareTimeSpent: Int,
    val snapshotCount: Int,
    val trophyCount: Int,
    val restPeriod: ERestPeriod,
    val customRestPeriodFromHour: Int,
    val customRestPeriodFromMinute: Int,
    val customRestPeriodToHour: Int,
    val customRestPeriodToMinute: Int,
    val multiDeviceEducationalQuarterReached: Int,
    val multiDeviceUnlockedTime: Int,
)
