/*
 * Groups an attendee's identity, time allowances, mission state, trophy count and rest-period
 * settings into one immutable value.
 */
package ma.ionic.app.database.objectbox

/**
 * No field is checked here, so negative or out-of-range hours and minutes are passed on as given.
 */
data class CreateOrUpdateAttendeeArgs(
    val uuid: String,
    val token: String,
    val name: String,
    val email: String,
    val entertainmentSecondAllowed: Int,
    val educationalSecondCommitment: Int,
    val isEducationalTimeUnlimited: Boolean,
    val morningAdvancePercent: Int,
    val firstMissionState: MissionState,
    val trophyCount: Int,
    val totalSecondSavedFromTheBeginning: Int,
    val restPeriod: RestPeriod,
    val customRestPeriodFromHour: Int,
    val customRestPeriodToHour: Int,
    val customRestPeriodFromMinute: Int,
    val customRestPeriodToMinute: Int
)
