package app.devicemode

import ma.ionic.app.database.objectbox.Attendee
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeDaySnapshot
import ma.ionic.app.database.objectbox.DaySnapshotSession
import ma.ionic.app.database.objectbox.ShareSession

/**
 * Writes the attendee's time left and the can-use flags the blocking rules read, from the day
 * snapshot and session (attendee mode) or from the share session (shared mode).
 */
object AttendeeShareUpdater {

    /**
     * Spent time is the larger of this device's and the multi-device count, as in the session's
     * max figures; the extra time the server offered is added to what is unlocked.
     */
    fun updateWithSnapshot(attendee: Attendee, snapshot: AttendeeDaySnapshot, session: DaySnapshotSession) =
        updateTimeLeft(
            GetTimeLeftDataArgs(
                selectedAttendee = attendee,
                entertainmentTimeSpent = maxOf(session.localEntertainmentSecond, snapshot.multiDeviceEntertainmentSecond),
                educationalTimeSpent = maxOf(session.localEducationalSecond, snapshot.multiDeviceEducationalSecond),
                educationalSecondCommitment = attendee.educationalSecondCommitment,
                entertainmentSecondAllowed = attendee.entertainmentSecondAllowed,
                extraTimeOffered = snapshot.extraTimeOfferedSecond,
                handleRestPeriod = true
            )
        )

    /**
     * A share has its own limits and no rest period; only this device's usage counts.
     */
    fun updateWithShare(attendee: Attendee, shareSession: ShareSession) =
        updateTimeLeft(
            GetTimeLeftDataArgs(
                selectedAttendee = attendee,
                entertainmentTimeSpent = shareSession.localEntertainmentSecond,
                educationalTimeSpent = shareSession.localEducationalSecond,
                educationalSecondCommitment = shareSession.educationalSecondCommitment,
                entertainmentSecondAllowed = shareSession.entertainmentSecondAllowed,
                extraTimeOffered = 0,
                handleRestPeriod = false
            )
        )

    /**
     * Entertainment stays usable while unlocked time (plus extra time) exceeds what was spent;
     * educational apps while the commitment is not yet met, unless educational time is unlimited
     * or there is no commitment. Inside a handled rest period nothing is left.
     */
    private fun updateTimeLeft(args: GetTimeLeftDataArgs) {
        // Unlocked is what educational time spent has earned so far, morning advance included;
        // extra time and spent time are applied below.
        val attendee = args.selectedAttendee
        val unlocked = ShareTimeCalculator.calculateTimeLeft(
            parameters = GetMissionDataParameter(
                educationalScreenTimeSecondCommitment = args.educationalSecondCommitment,
                educationalScreenTimeSecondSpent = args.educationalTimeSpent,
                entertainmentScreenTimeSecondAllowed = args.entertainmentSecondAllowed,
                morningAdvancePercent = attendee.morningAdvancePercent
            )
        ).entertainmentTimeLeft
        // Share mode passes handleRestPeriod false, so an attendee's rest window never zeroes a
        // share.
        val resting = args.handleRestPeriod && attendee.isInRestPeriod()
        // For example, 1800 unlocked plus 600 extra minus 2000 spent leaves 400; 2600 spent gives
        // 0, never a negative figure.
        val entertainmentTimeLeft =
            if (resting) 0 else (unlocked + args.extraTimeOffered - args.entertainmentTimeSpent).coerceAtLeast(0)
        // A commitment of 0 or less counts as none; spent equal to the commitment closes
        // educational apps.
        val educationalOpen = attendee.isEducationalTimeUnlimited ||
            args.educationalSecondCommitment <= 0 ||
            args.educationalTimeSpent < args.educationalSecondCommitment

        AttendeeBoxService.update(attendee) {
            it.entertainmentTimeLeft = entertainmentTimeLeft
            // Derived from the stored figure, so the flag and time left always agree; 0 left means
            // blocked.
            it.canUseEntertainment = entertainmentTimeLeft > 0
            // A rest period closes educational apps even when educational time is unlimited.
            it.canUseEducational = !resting && educationalOpen
        }
    }
}
