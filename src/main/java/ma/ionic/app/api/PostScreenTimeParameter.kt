/*
 * Carries one screen-time report: seconds spent per category and overall, plus time zone, attendee
 * and session fields.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

/**
 * Property names double as the serialized keys.
 */
@Serializable
data class PostScreenTimeParameter(
    val entertainmentSecondSpent: Int,
    val educationalSecondSpent: Int,
    val allCategoriesSecondSpent: Int,
    val appIdentifier: String,
    val entertainmentUnlockedTimeSecond: Int,
    val educationalQuarterOngoing: Int,
    val dateTimeZone: String,
    val dateTimeZoneDescription: String,
    val attendeeUserUUID: String,
    val sessionTimestamp: String,
)
