/*
 * Models a serializable record of screen-time totals, with allowed and committed seconds, seconds
 * spent per category, a time zone offset and timestamps.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

/**
 * No property has a default value, timestamps are kept as strings, and only
 * endedAtMilliUnixTimeStamp may be null.
 */
@Serializable
data class PostUpdateShareApiResponse(
    val appIdentifier: String,
    val timeZoneSecondsFromGMT: Int,
    val entertainmentScreenTimeSecondAllowed: Int,
    val educationalScreenTimeSecondCommitment: Int,
    val entertainmentUnlockedTimeSecond: Int,
    val entertainmentSecondSpent: Int,
    val educationalSecondSpent: Int,
    val allCategoriesSecondSpent: Int,
    val milliUnixTimeStamp: String,
    val endedAtMilliUnixTimeStamp: String?,
    val createdAt: String,
    val updatedAt: String,
)
