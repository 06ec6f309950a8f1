/*
 * Reads the current attendee's day usage, stores it on the day's latest session, posts it to the
 * server and then blocks the apps that the usage query reports as blocked. syncScreenTime drives
 * the whole flow. It loads or creates the day snapshot and session, writes fresh usage through
 * applyUsage, builds the request with screenTimeParameter, hands any server reply to
 * ShareSessionSyncer, saves the snapshot and applies the blocks. The session must be updated
 * before screenTimeParameter runs, because the spent values it posts are the session's local
 * fields.
 */
package app.screentime.sync

import android.util.Log
import app.devicemode.GetMissionDataParameter
import app.devicemode.ShareSessionSyncer
import app.devicemode.ShareTimeCalculator
import app.devicemode.SnapshotStore
import app.network.ApiClient
import appcontrol.AppLockNotifier
import usage.SessionUsage
import usage.UsageQuery
import ma.ionic.app.api.PostScreenTimeParameter
import ma.ionic.app.database.objectbox.Attendee
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeDaySnapshot
import ma.ionic.app.database.objectbox.AttendeeDaySnapshotBoxService
import ma.ionic.app.database.objectbox.DaySnapshotSession
import ma.ionic.app.database.objectbox.DaySnapshotSessionBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.SessionKey

object ScreenTimeSync {

    /**
     * Called from syncScreenTime inside the updateSession block; the three local fields it sets
     * are the spent values that screenTimeParameter posts.
     */
    private fun applyUsage(usage: SessionUsage, session: DaySnapshotSession) {
        session.localEntertainmentSecond = usage.entertainmentSecond
        session.localEducationalSecond = usage.educationalSecond
        session.localAllCategoriesSecond = usage.allCategoriesSecond
    }

    /**
     * The session's usage as the sync posts it, with the time unlocked so far.
     */
    fun screenTimeParameter(attendee: Attendee, snapshot: AttendeeDaySnapshot, session: DaySnapshotSession): PostScreenTimeParameter {
        val globalConfig = GlobalConfigBoxService.getConfig()

        // The time-left calculation takes educational time spent from maxEducationalSecond, while
        // the posted educationalSecondSpent is localEducationalSecond; the result supplies the
        // unlocked entertainment seconds and the ongoing window index.
        val timeLeft = ShareTimeCalculator.calculateTimeLeft(parameters = GetMissionDataParameter(
           educationalScreenTimeSecondCommitment = attendee.educationalSecondCommitment,
            educationalScreenTimeSecondSpent = session.maxEducationalSecond,
            entertainmentScreenTimeSecondAllowed = attendee.entertainmentSecondAllowed,
            morningAdvancePercent = attendee.morningAdvancePercent
        ))


        return PostScreenTimeParameter(
            entertainmentSecondSpent = session.localEntertainmentSecond,
            educationalSecondSpent = session.localEducationalSecond,
            allCategoriesSecondSpent = session.localAllCategoriesSecond,
            appIdentifier = globalConfig.appIdentifier,
            entertainmentUnlockedTimeSecond = timeLeft.entertainmentTimeLeft,
            educationalQuarterOngoing = timeLeft.restPeriodWindowIndex,
            dateTimeZone = snapshot.dateTimeZone,
            dateTimeZoneDescription = snapshot.dateTimeZoneDescription,
            attendeeUserUUID = attendee.uuid,
            sessionTimestamp = session.startAtUTC.toString()
        )
    }

    /**
     * Returns false only when there is no current attendee; every other path returns true, even
     * when the post gives no reply.
     */
    suspend fun syncScreenTime(request: DataRefreshRequest) : Boolean {
        val attendee = AttendeeBoxService.getCurrent()
            ?: return false


        val snapshot = AttendeeDaySnapshotBoxService.getOrCreateSnapshot(attendee)

        Log.d("DEBUG", "[ALARM][snapshot] $snapshot")

        Log.d("DEBUG", "[ALARM][snapshot] ${snapshot.latestSession}")

        // Reuses the snapshot's latest session, or creates one from the request context when there
        // is none.
        val session = snapshot.latestSession ?: DaySnapshotSessionBoxService.createSession(snapshot, request.context)

        Log.d("DEBUG", "[ALARM][session] ${session}")

        val currentAppUsage = UsageQuery.getCurrentAppUsage(
            request.context,
            attendee.exemptedApplications,
            session.startAtUTC,
            SessionKey.DaySessionKey(session))

        Log.d("DEBUG", "[ALARM][currentAppUsage ] ${currentAppUsage}")

        DaySnapshotSessionBoxService.updateSession(session) { applyUsage(currentAppUsage, it) }

        Log.d("DEBUG", "[ALARM][session after update] $session")

        val parameter = screenTimeParameter(attendee, snapshot, session)

        val result = ApiClient.postScreenTime(parameter)

        // A null reply skips saveScreenTime, but the snapshot is still saved below with the local
        // usage.
        if(result != null){
            ShareSessionSyncer.saveScreenTime(attendee, snapshot, result)
        }

        // Saving comes after saveScreenTime so any changes from the reply are stored together with
        // the session.
        SnapshotStore.saveDaySnapshot(attendee, snapshot, session)

        val blockedPkgNames  =
            UsageQuery.getBlockedPackageNames(request.context, SessionKey.DaySessionKey(session))

        if(blockedPkgNames.isEmpty()){
            return true
        }

        // Null package names are skipped; each remaining name is blocked through AppLockNotifier.
        for(pkg in blockedPkgNames){

            if(pkg != null)
                AppLockNotifier.applyBlock(request.context, pkg)

        }

        return true
    }

}
