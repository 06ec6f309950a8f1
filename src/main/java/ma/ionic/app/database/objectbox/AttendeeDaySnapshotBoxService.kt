package ma.ionic.app.database.objectbox

import android.util.Log

import io.objectbox.Box

import java.util.Date

import session.SessionDefaults

object AttendeeDaySnapshotBoxService {

    /**
     * Fetched on each access, so it throws IllegalStateException whenever ObjectBoxManager has not
     * been initialized.
     */
    private val attendeeDaySnapshotBox: Box<AttendeeDaySnapshot>
        get() = ObjectBoxManager.getBoxStore().boxFor(AttendeeDaySnapshot::class.java)

    /**
     * Creates a new AttendeeDaySnapshot associated with the given Attendee
     * and inserts it into the database.
     */
    fun createSnapshot(
        attendee: Attendee
    ): AttendeeDaySnapshot {

        val box = attendeeDaySnapshotBox
        val dayWindow = SessionDefaults.currentDayWindow()
        val userTimezone = SessionDefaults.timeZone()

        val snapshot = AttendeeDaySnapshot(
            dateTimeZone = userTimezone,
            endsAtGMT = dayWindow.endsAtGMT,
            startAtUTC = dayWindow.startAtUTC,
            startAtGMT = dayWindow.startAtGMT,
            secondFromGMT = dayWindow.secondFromGMT
        ).apply {
            this.attendee.setTarget(attendee)
        }

        // The snapshot is stored before the event cleanup runs, so it persists even if a cleanup
        // call throws.
        box.put(snapshot)

        AccessibilityEventBoxService.clearOldEvents()
        AppUsageEventBoxService.deleteOldEvents()

        return snapshot
    }

    /**
     * Returns the latest AttendeeDaySnapshot for the Attendee.
     * A new snapshot is created when none exists or a new day snapshot is needed.
     */
    fun getOrCreateSnapshot(attendee: Attendee): AttendeeDaySnapshot {
        // A reached daily limit forces a fresh snapshot even when one already exists.
        val hasToCreateNewDaySnapshot = attendee.hasReachedDailyLimit()

        Log.d("DEBUG", "[NEWSNAP][hasToCreateNewDaySnapshot] $hasToCreateNewDaySnapshot")

        val latestSnapshot = attendee.latestDaySnapshot

        // Every call that sees a reached limit creates another snapshot, so repeated calls may
        // store several.
        return if (hasToCreateNewDaySnapshot || latestSnapshot == null) {
            createSnapshot(attendee = attendee)
        } else {
            latestSnapshot
        }
    }

    /**
     * Updates an existing AttendeeDaySnapshot in the database.
     */
    fun updateSnapshot(
        snapshot: AttendeeDaySnapshot,
        updater: (AttendeeDaySnapshot) -> Unit
    ) {

        val box = attendeeDaySnapshotBox

        // Set before the updater runs, so the updater can still overwrite updatedAt.
        snapshot.updatedAt = Date()
        updater(snapshot)

        box.put(snapshot)
    }
}
