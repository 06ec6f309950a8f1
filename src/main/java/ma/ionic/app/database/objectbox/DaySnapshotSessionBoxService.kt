package ma.ionic.app.database.objectbox

import android.content.Context

import io.objectbox.Box

import java.util.Date

object DaySnapshotSessionBoxService {

    private val daySnapshotSessionBox: Box<DaySnapshotSession>
        get() = ObjectBoxManager.getBoxStore().boxFor(DaySnapshotSession::class.java)

    /**
     * Creates a new DaySnapshotSession linked to the given day snapshot
     * and inserts it into the database.
     */
    fun createSession(
        attendeeDaySnapshot: AttendeeDaySnapshot,
        context: Context
    ): DaySnapshotSession {

        val box = daySnapshotSessionBox
        // The session's start time comes from its own construction, and the last usage timestamp
        // is seeded from it below.
        val latestSession = DaySnapshotSession()

        // Starting the usage timestamp at the session start means usage before this session is not
        // attributed to it.
        latestSession.lastUsageAppEventTimestamp = latestSession.startAtUTC
        latestSession.attendeeDaySnapshot.target = attendeeDaySnapshot

        // The context parameter is not used, and the new session is stored immediately.
        box.put(latestSession)

        return latestSession
    }

    /**
     * Updates an existing DaySnapshotSession in the database.
     */
    fun updateSession(
        session: DaySnapshotSession,
        updater: (DaySnapshotSession) -> Unit
    ) {

        val box = daySnapshotSessionBox

        // Stamped before the updater, which may overwrite it; the session is always written back
        // afterwards.
        session.updatedAt = Date()
        updater(session)


        box.put(session)
    }
}
