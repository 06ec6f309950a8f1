/*
 * Copies a screen-time API reply into the local attendee record and that day's snapshot.
 * saveScreenTime updates the attendee first and the snapshot second. Each update goes through its
 * box service with a lambda that writes the reply's fields onto the object passed in. If the first
 * update throws, the snapshot is not touched.
 */
package app.devicemode

import ma.ionic.app.api.PostScreenTimeApiResponse
import ma.ionic.app.database.objectbox.Attendee
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeDaySnapshot
import ma.ionic.app.database.objectbox.AttendeeDaySnapshotBoxService

object ShareSessionSyncer {

    /**
     * Attendee fields hold settings and running totals: allowed and committed seconds, rest period
     * bounds, mission and trophy progress, and multi-device unlock state.
     */
    private fun applyResponseToAttendee(response: PostScreenTimeApiResponse, attendee: Attendee) {
        attendee.apply {
            entertainmentSecondAllowed = response.entertainmentScreenTimeSecondAllowed
            educationalSecondCommitment = response.educationalScreenTimeSecondCommitment
            customRestPeriodFromHour = response.customRestPeriodFromHour
            customRestPeriodFromMinute = response.customRestPeriodFromMinute
            customRestPeriodToHour = response.customRestPeriodToHour
            customRestPeriodToMinute = response.customRestPeriodToMinute
            restPeriod = response.restPeriod
            isEducationalTimeUnlimited = response.isUnlimitedEducationalTime
            firstMissionState = response.firstMissionState
            isEducationalTimeUnlimited = response.isUnlimitedEducationalTime
            morningAdvancePercent = response.morningAdvancePercent


            trophyCount = response.trophyCount
            totalSecondSavedFromTheBeginning = response.totalSecondSavedFromBeginning
            snapshotCount = response.snapshotCount
            multiDeviceEducationalQuarterReached = response.multiDeviceEducationalQuarterReached
            multiDeviceUnlockedTime = response.multiDeviceUnlockedTime
        }
    }

    /**
     * Snapshot fields hold that day's figures: seconds spent per category across devices, extra
     * time offered, and share counts and totals.
     */
    private fun applyResponseToSnapshot(response: PostScreenTimeApiResponse, snapshot: AttendeeDaySnapshot) {
        snapshot.apply {
            multiDeviceEducationalSecond = response.multiDeviceEducationalTimeSpent
            multiDeviceEntertainmentSecond = response.multiDeviceEntertainmentTimeSpent
            multiDeviceAllCategoriesSecond = response.multiDeviceAllCategoriesTimeSpent
            extraTimeOfferedSecond = response.extraTimeOfferedSecond
            numberOfShare = response.numberOfShare
            totalEntertainmentShareTimeSpent = response.totalEntertainmentShareTimeSpent
            totalEducationalShareTimeSpent = response.totalEducationalShareTimeSpent
            totalAllCategoriesShareTimeSpent = response.totalAllCategoriesShareTimeSpent

        }
    }
    /**
     * The same reply feeds both writes, so once both complete, the attendee and the snapshot
     * reflect one server answer.
     */
    suspend fun saveScreenTime(attendee: Attendee, snapshot: AttendeeDaySnapshot, response: PostScreenTimeApiResponse) {
        AttendeeBoxService.update(attendee) { applyResponseToAttendee(response, it) }
        AttendeeDaySnapshotBoxService.updateSnapshot(snapshot) { applyResponseToSnapshot(response, it) }
    }
}
