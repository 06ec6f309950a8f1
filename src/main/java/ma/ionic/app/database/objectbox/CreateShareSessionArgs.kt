/*
 * Carries the attendee, share id and time limits for ShareSessionBoxService.createSession.
 */
package ma.ionic.app.database.objectbox

data class CreateShareSessionArgs(
    val attendee: Attendee,
    val shareUUID: String,
    val educationalSecondCommitment: Int,
    val entertainmentSecondAllowed: Int
)
