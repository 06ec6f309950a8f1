package app.devicemode

import ma.ionic.app.database.objectbox.Attendee
import ma.ionic.app.database.objectbox.AttendeeDaySnapshot
import ma.ionic.app.database.objectbox.AttendeeDaySnapshotBoxService
import ma.ionic.app.database.objectbox.DaySnapshotSession
import ma.ionic.app.database.objectbox.DaySnapshotSessionBoxService
import ma.ionic.app.database.objectbox.ShareSession
import ma.ionic.app.database.objectbox.ShareSessionBoxService

/**
 * Last step of a sync: stores the session (and day snapshot) as they now stand, then the
 * attendee's time left computed from them, which the blocking rules read next.
 */
object SnapshotStore {
    // The rows already hold the usage and the merged reply; each update stamps updatedAt and puts.
    fun saveDaySnapshot(attendee: Attendee, snapshot: AttendeeDaySnapshot, session: DaySnapshotSession) {
        // The session and snapshot rows are put before the attendee is updated from these same
        // objects, so the attendee matches what was saved.
        DaySnapshotSessionBoxService.updateSession(session) {}
        AttendeeDaySnapshotBoxService.updateSnapshot(snapshot) {}
        AttendeeShareUpdater.updateWithSnapshot(attendee, snapshot, session)
    }

    fun saveShareSession(attendee: Attendee, session: ShareSession) {
        // A share has no day snapshot; only its session row is stored.
        ShareSessionBoxService.updateSession(session) {}
        AttendeeShareUpdater.updateWithShare(attendee, session)
    }
}
