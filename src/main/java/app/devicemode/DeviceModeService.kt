/*
 * Switches the device between the attendee, observer and shared roles, and builds today's
 * screen-time summary for the current attendee. Each role switch first stores records through the
 * ObjectBox services. It then writes the new role and its identifiers into the global config and
 * applies the new data through an updater or a sync. The attendee and shared switches finish with
 * ModeRefresher.refresh, and their result mirrors its success. Every method except getMode catches
 * exceptions, logs them and returns a failed result instead of throwing.
 */
package app.devicemode

import android.content.Context
import android.util.Log
import app.network.ApiClient
import app.result.ActionResult
import app.result.ScreenTimeResult
import app.screentime.sync.ScreenTimeSync
import app.observer.ObserverRepository
import sync.ObserverSync
import ma.ionic.app.api.PostScreenTimeApiResponse
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeDaySnapshotBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.CreateOrUpdateAttendeeArgs
import ma.ionic.app.database.objectbox.CreateShareSessionArgs
import ma.ionic.app.database.objectbox.DaySnapshotSessionBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.ShareSessionBoxService

object DeviceModeService {
    /**
     * This has no try/catch, so any exception raised while reading the config reaches the caller.
     */
    fun getMode(): AttendeeRole = GlobalConfigBoxService.getConfig().deviceMode

    /**
     * Builds the summary without any network call, from the attendee and its latest share session.
     * The session's local seconds fill both the multi-device fields and the share-total fields.
     * Fields with no local source are fixed at 0, except numberOfShare, which is fixed at 1.
     */
    fun getSnapshotTodayData(): ScreenTimeResult = try {
        // A return inside the try expression leaves the whole function, so a missing attendee or
        // session gives a failed result without reaching the catch.
        val attendee = AttendeeBoxService.getCurrent()
            ?: return ScreenTimeResult(success = false, error = "no selected attendee", data = null)
        val session = attendee.latestShareSession
            ?: return ScreenTimeResult(success = false, error = "no share session", data = null)

        val data = PostScreenTimeApiResponse(
            attendeeUserUUID = attendee.uuid,
            multiDeviceEducationalTimeSpent = session.localEducationalSecond,
            multiDeviceEntertainmentTimeSpent = session.localEntertainmentSecond,
            multiDeviceAllCategoriesTimeSpent = session.localAllCategoriesSecond,
            entertainmentScreenTimeSecondAllowed = session.entertainmentSecondAllowed,
            educationalScreenTimeSecondCommitment = session.educationalSecondCommitment,
            totalSecondSavedFromBeginning = attendee.totalSecondSavedFromTheBeginning,
            isUnlimitedEducationalTime = attendee.isEducationalTimeUnlimited,
            extraTimeOfferedSecond = 0,
            firstMissionState = attendee.firstMissionState,
            numberOfShare = 1,
            morningAdvancePercent = attendee.morningAdvancePercent,
            totalEntertainmentShareTimeSpent = session.localEntertainmentSecond,
            totalEducationalShareTimeSpent = session.localEducationalSecond,
            totalAllCategoriesShareTimeSpent = session.localAllCategoriesSecond,
            snapshotCount = attendee.snapshotCount,
            trophyCount = attendee.trophyCount,
            restPeriod = attendee.restPeriod,
            customRestPeriodFromHour = attendee.customRestPeriodFromHour,
            customRestPeriodFromMinute = attendee.customRestPeriodFromMinute,
            customRestPeriodToHour = attendee.customRestPeriodToHour,
            customRestPeriodToMinute = attendee.customRestPeriodToMinute,
            multiDeviceEducationalQuarterReached = 0,
            multiDeviceUnlockedTime = 0
        )

        ScreenTimeResult(success = true, data = data)
    } catch (e: Exception) {
        // Any exception, including one thrown while building the response, becomes a failed
        // result. Its error is the exception message, or "failed" when the message is null.
        Log.d("DEBUG", "[ERROR][DeviceModeService][getSnapshotTodayData] ${e.message}")
        ScreenTimeResult(success = false, error = e.message ?: "failed", data = null)
    }

    /**
     * Suspends while posting the current screen-time parameters to the API, then builds the
     * summary from local records.
     */
    suspend fun fetchSnapshotTodayData(): ScreenTimeResult = try {
        val attendee = AttendeeBoxService.getCurrent()
            ?: return ScreenTimeResult(success = false, error = "no selected attendee", data = null)
        // Needs the chain attendee → latest day snapshot → latest session, and each missing link
        // returns its own error text.
        val snapshot = attendee.latestDaySnapshot
            ?: return ScreenTimeResult(success = false, error = "no snapshot", data = null)
        val session = snapshot.latestSession
            ?: return ScreenTimeResult(success = false, error = "no session", data = null)

        // A null API response is not treated as a failure: nothing is saved, and the method still
        // returns success built from local values.
        val apiData = ApiClient.postScreenTime(ScreenTimeSync.screenTimeParameter(attendee, snapshot, session))
        if (apiData != null) {
            ShareSessionSyncer.saveScreenTime(attendee, snapshot, apiData)
        }

        // The returned summary comes from the attendee, snapshot and session objects read above,
        // not from apiData. It uses the session's max seconds, the snapshot's share totals and
        // extra time, and the attendee's allowance and commitment.
        val data = PostScreenTimeApiResponse(
            attendeeUserUUID = attendee.uuid,
            multiDeviceEducationalTimeSpent = session.maxEducationalSecond,
            multiDeviceEntertainmentTimeSpent = session.maxEntertainmentSecond,
            multiDeviceAllCategoriesTimeSpent = session.maxAllCategoriesSecond,
            entertainmentScreenTimeSecondAllowed = attendee.entertainmentSecondAllowed,
            educationalScreenTimeSecondCommitment = attendee.educationalSecondCommitment,
            totalSecondSavedFromBeginning = attendee.totalSecondSavedFromTheBeginning,
            isUnlimitedEducationalTime = attendee.isEducationalTimeUnlimited,
            extraTimeOfferedSecond = snapshot.extraTimeOfferedSecond,
            firstMissionState = attendee.firstMissionState,
            numberOfShare = snapshot.numberOfShare,
            morningAdvancePercent = attendee.morningAdvancePercent,
            totalEntertainmentShareTimeSpent = snapshot.totalEntertainmentShareTimeSpent,
            totalEducationalShareTimeSpent = snapshot.totalEducationalShareTimeSpent,
            totalAllCategoriesShareTimeSpent = snapshot.totalAllCategoriesShareTimeSpent,
            snapshotCount = attendee.snapshotCount,
            trophyCount = attendee.trophyCount,
            restPeriod = attendee.restPeriod,
            customRestPeriodFromHour = attendee.customRestPeriodFromHour,
            customRestPeriodFromMinute = attendee.customRestPeriodFromMinute,
            customRestPeriodToHour = attendee.customRestPeriodToHour,
            customRestPeriodToMinute = attendee.customRestPeriodToMinute,
            multiDeviceEducationalQuarterReached = attendee.multiDeviceEducationalQuarterReached,
            multiDeviceUnlockedTime = attendee.multiDeviceUnlockedTime
        )

        ScreenTimeResult(success = true, data = data)
    } catch (e: Exception) {
        Log.d("DEBUG", "[ERROR][DeviceModeService][getSnapshotTodayData] ${e.message}")
        ScreenTimeResult(success = false, error = e.message ?: "failed", data = null)
    }

    /**
     * Stores the attendee, makes sure it has a day snapshot and opens a new session on it. It then
     * switches the config to ATTENDEE with this attendee selected, applies the snapshot and
     * refreshes.
     */
    fun toAttendee(args: CreateOrUpdateAttendeeArgs, context: Context): ActionResult = try {
        // error() throws IllegalStateException, so a null from createOrUpdate ends in the catch
        // with the message "attendee not stored".
        val attendee = AttendeeBoxService.createOrUpdate(args) ?: error("attendee not stored")
        val snapshot = AttendeeDaySnapshotBoxService.getOrCreateSnapshot(attendee)
        val session = DaySnapshotSessionBoxService.createSession(
            snapshot,
            context
        )

        // The config is written before the updater and the refresh run, and the catch does not
        // undo it. A failure in either later step leaves the config already set to attendee mode.
        GlobalConfigBoxService.updateConfig {
            it.deviceMode = AttendeeRole.ATTENDEE
            it.selectedAttendeeUUID = attendee.uuid
        }

        AttendeeShareUpdater.updateWithSnapshot(attendee, snapshot, session)

        // Unlike toShared, this passes isAttendeeToAttendee = true; the action succeeds exactly
        // when the refresh succeeds.
        val refreshResult = ModeRefresher.refresh(context, isAttendeeToAttendee = true)
        ActionResult(success = refreshResult.success)
    } catch (e: Exception) {
        Log.d("DEBUG", "[ERROR][DeviceModeService][toAttendee] ${e.message}")
        ActionResult(success = false, error = e.message ?: "failed")
    }

    /**
     * Stores the observer email, token and UUID in the config, gives the same UUID to the
     * repository, then runs ObserverSync.sync. It reports success whenever none of these calls
     * throws, and it does not use anything the sync returns.
     */
    fun toObserver(args: ObserverArgs): ActionResult = try {
        GlobalConfigBoxService.updateConfig {
            it.deviceMode = AttendeeRole.OBSERVER
            it.observerEmail = args.email
            it.observerToken = args.token
            it.observerUUID = args.uuid
        }
        ObserverRepository.updateObserverUUID(args.uuid)

        ObserverSync.sync(args.uuid)

        ActionResult(success = true)
    } catch (e: Exception) {
        Log.d("DEBUG", "[ERROR][DeviceModeService][toObserver] ${e.message}")
        ActionResult(success = false, error = e.message ?: "failed")
    }

    /**
     * Stores the attendee and opens a share session for the given share UUID. The session takes
     * its commitment and allowance from the attendee arguments, and the config is then set to
     * SHARED with this attendee selected.
     */
    fun toShared(args: DeviceModeToSharedArgs, context: Context): ActionResult = try {
        val attendee = AttendeeBoxService.createOrUpdate(args.createAttendee) ?: error("attendee not stored")
        val shareSession = ShareSessionBoxService.createSession(
            CreateShareSessionArgs(
                attendee = attendee,
                shareUUID = args.shareUUID,
                educationalSecondCommitment = args.createAttendee.educationalSecondCommitment,
                entertainmentSecondAllowed = args.createAttendee.entertainmentSecondAllowed
            ),
            context
        )

        GlobalConfigBoxService.updateConfig {
            it.deviceMode = AttendeeRole.SHARED
            it.selectedAttendeeUUID = attendee.uuid
        }

        // As in toAttendee, the config has already changed when updateWithShare and the refresh
        // run, and it stays changed if either one throws.
        AttendeeShareUpdater.updateWithShare(attendee, shareSession)
        val refreshResult = ModeRefresher.refresh(context)
        ActionResult(success = refreshResult.success)
    } catch (e: Exception) {
        Log.d("DEBUG", "[ERROR][DeviceModeService][toShared] ${e.message}")
        ActionResult(success = false, error = e.message ?: "failed")
    }
}
