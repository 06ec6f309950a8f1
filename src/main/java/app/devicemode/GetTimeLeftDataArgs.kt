/*
 * Bundles the selected attendee with its spent, committed, allowed and extra seconds, plus a flag
 * for rest-period handling.
 */
package app.devicemode

import ma.ionic.app.database.objectbox.Attendee

data class GetTimeLeftDataArgs(
    val selectedAttendee: Attendee,
    val entertainmentTimeSpent: Int,
    val educationalTimeSpent: Int,
    val educationalSecondCommitment: Int,
    val entertainmentSecondAllowed: Int,
    val extraTimeOffered: Int,
    val handleRestPeriod: Boolean
)
