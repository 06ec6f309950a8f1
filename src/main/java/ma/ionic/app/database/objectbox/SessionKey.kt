package ma.ionic.app.database.objectbox

/**
 * Names the session that usage is read for and written on: a day snapshot's session (attendee
 * mode) or a share session (shared mode).
 */
sealed class SessionKey {
    /**
     * Data classes: two keys are equal when their sessions are equal.
     */
    data class DaySessionKey(val session: DaySnapshotSession) : SessionKey()
    data class ShareSessionKey(val session: ShareSession) : SessionKey()
}
