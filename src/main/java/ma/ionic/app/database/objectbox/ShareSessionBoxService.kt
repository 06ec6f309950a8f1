/*
 * Creates ShareSession rows for an attendee and saves later edits to them. createSession copies
 * the share id and limits from CreateShareSessionArgs, links the attendee and stores the row, then
 * prunes old accessibility and app-usage events. updateSession sets updatedAt, runs the caller's
 * changes and stores the result.
 */
package ma.ionic.app.database.objectbox

import android.content.Context

import io.objectbox.Box

import java.util.Date

object ShareSessionBoxService {

    private val shareSessionBox: Box<ShareSession>
        get() = ObjectBoxManager.getBoxStore().boxFor(ShareSession::class.java)

    /**
     * Creates a new ShareSession for the attendee in the given args
     * and inserts it into the database.
     */
    fun createSession(
        args: CreateShareSessionArgs,
        context: Context
    ): ShareSession {

        val box = shareSessionBox
        val session = ShareSession(
            shareUUID = args.shareUUID,
            entertainmentSecondAllowed = args.entertainmentSecondAllowed,
            educationalSecondCommitment = args.educationalSecondCommitment
        ).apply {
            this.attendee.target = args.attendee
        }

        // This is set before put, so the stored row already has its last app-usage timestamp equal
        // to the session's start.
        session.lastUsageAppEventTimestamp = session.startAtUTC
        box.put(session)

        AccessibilityEventBoxService.clearOldEvents()
        AppUsageEventBoxService.deleteOldEvents()

        return session
    }

    /**
     * Updates an existing ShareSession in the database.
     */
    fun updateSession(
        session: ShareSession,
        updater: (ShareSession) -> Unit
    ) {

        val box = shareSessionBox

        session.updatedAt = Date()
        updater(session)

        box.put(session)
    }
}
