/*
 * Refreshes usage for the current attendee's latest share session, posts it to the share update
 * endpoint, saves the session and blocks the apps that the usage query reports as blocked.
 * syncShare runs its steps in a fixed order. Usage is first written into the session's local
 * fields, then the time-left calculation and the request read those fields, and saving and
 * blocking follow the post. It returns false when there is no attendee or no share session, and
 * true otherwise.
 */
package app.screentime.sync

import app.devicemode.GetMissionDataParameter
import app.devicemode.ShareTimeCalculator
import app.devicemode.SnapshotStore
import app.network.ApiClient
import appcontrol.AppLockNotifier
import usage.SessionUsage
import usage.UsageQuery
import ma.ionic.app.api.PostScreenTimeParameter
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.SessionKey
import ma.ionic.app.database.objectbox.ShareSession
import ma.ionic.app.database.objectbox.ShareSessionBoxService

object ShareSync {


    private fun applyShareUsage(usage: SessionUsage, session: ShareSession) {
       session.localEntertainmentSecond = usage.entertainmentSecond
        session.localEducationalSecond = usage.educationalSecond
       session.localAllCategoriesSecond = usage.allCategoriesSecond
    }

    suspend fun syncShare(job: ShareSyncJob) : Boolean {



        // The config is read before the attendee check, so it is fetched even when the sync stops
        // early.
        val globalConfig = GlobalConfigBoxService.getConfig()
        val attendee = AttendeeBoxService.getCurrent()
            ?: return false



        val session = attendee.latestShareSession
            ?: return false


        val currentAppUsage = UsageQuery.getCurrentAppUsage(
            job.context,
            attendee.exemptedApplications,
            session.startAtUTC,
            SessionKey.ShareSessionKey(session))

        // Runs before the time-left calculation and the post, which read the local fields that
        // applyShareUsage sets.
        ShareSessionBoxService.updateSession(session) { applyShareUsage(currentAppUsage, it) }



        // Unlike the day sync, the commitment and allowance come from the share session rather
        // than the attendee, and time spent is the local educational seconds just updated.
        val timeLeft = ShareTimeCalculator.calculateTimeLeft(parameters = GetMissionDataParameter(
            educationalScreenTimeSecondCommitment = session.educationalSecondCommitment,
            educationalScreenTimeSecondSpent = session.localEducationalSecond,
            entertainmentScreenTimeSecondAllowed = session.entertainmentSecondAllowed,
            morningAdvancePercent = attendee.morningAdvancePercent
        ))


        val parameter = PostScreenTimeParameter(
            entertainmentSecondSpent = session.localEntertainmentSecond,
            educationalSecondSpent = session.localEducationalSecond,
            allCategoriesSecondSpent = session.localAllCategoriesSecond,
            appIdentifier = globalConfig.appIdentifier,
            entertainmentUnlockedTimeSecond = timeLeft.entertainmentTimeLeft,
            educationalQuarterOngoing = timeLeft.restPeriodWindowIndex,
            dateTimeZone = session.dateTimeZone,
            dateTimeZoneDescription = session.dateTimeZoneDescription,
            attendeeUserUUID = attendee.uuid,
            sessionTimestamp = session.startAtUTC.toString()
        )

        // The call's result is not checked, so saving and blocking go ahead whatever it returns.
        ApiClient.postUpdateShare(session.shareUUID, parameter)

        SnapshotStore.saveShareSession(attendee, session)


        val blockedPkgNames  =
            UsageQuery.getBlockedPackageNames(job.context, SessionKey.ShareSessionKey(session))

        if(blockedPkgNames.isEmpty()){
            return true
        }

        // Null entries are skipped; an empty list has already returned true above.
        for(pkg in blockedPkgNames){

            if(pkg != null)
                AppLockNotifier.applyBlock(job.context, pkg)

        }

        return true

    }

}
