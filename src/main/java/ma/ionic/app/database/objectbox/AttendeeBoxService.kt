/*
 * Reads and writes Attendee entities in ObjectBox. The current attendee is the one whose uuid
 * matches selectedAttendeeUUID in the global config. getCurrent therefore returns null when no
 * UUID is selected or when no stored attendee has it. createOrUpdate looks an attendee up by UUID
 * and either creates one from the arguments or copies the same argument fields onto the stored one
 * through update. update stamps updatedAt and puts the entity back. findByUuid eagerly loads the
 * attendee's relations and also the sessions of each day snapshot.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import io.objectbox.query.QueryBuilder.StringOrder
import java.util.Date

object AttendeeBoxService {

    fun attendeeBox(): Box<Attendee> {
        return ObjectBoxManager.getBoxStore().boxFor<Attendee>()
    }

    fun getCurrent(): Attendee? {
        val attendeeUuid = GlobalConfigBoxService.getConfig().selectedAttendeeUUID;
        if (attendeeUuid != null) {
            return findByUuid(attendeeUuid);
        } else {
            return null;
        }
    }

    fun findByUuid(uuid:String): Attendee? {
        // The uuid must match exactly, case included; eager fetches the three listed to-many
        // relations together with the result.
        val query = attendeeBox().query()
            .equal(Attendee_.uuid, uuid, StringOrder.CASE_SENSITIVE)
            .eager(Attendee_.daySnapshots, Attendee_.shareSessions, Attendee_.exemptedApplications)
            .build();
        val attendee = query.findFirst();
        // The query is closed once findFirst has run, which releases its resources; the entity it
        // returned stays usable.
        query.close();
        // Reading snapshotSessions on each day snapshot loads that nested relation too, since eager
        // only covers the attendee's own relations.
        if (attendee?.daySnapshots != null) {
            for (daySnapshot in attendee.daySnapshots) {
                // Touch each snapshot's sessions relation
                daySnapshot.snapshotSessions.size;
            }
        }
        return attendee;
    }

    /**
     * Copies every field taken by createAttendee except uuid, which identifies the attendee and is
     * left alone; keep both lists in step, or created and updated attendees will hold different
     * data.
     */
    private fun applyArgsToAttendee(args: CreateOrUpdateAttendeeArgs, attendee: Attendee) {
        attendee.token = args.token
        attendee.name = args.name
        attendee.email = args.email
        attendee.entertainmentSecondAllowed = args.entertainmentSecondAllowed
        attendee.educationalSecondCommitment = args.educationalSecondCommitment
        attendee.isEducationalTimeUnlimited = args.isEducationalTimeUnlimited
        attendee.morningAdvancePercent = args.morningAdvancePercent
        attendee.firstMissionState = args.firstMissionState
        attendee.trophyCount = args.trophyCount
        attendee.totalSecondSavedFromTheBeginning = args.totalSecondSavedFromTheBeginning

        attendee.restPeriod = args.restPeriod
        attendee.customRestPeriodFromHour = args.customRestPeriodFromHour
        attendee.customRestPeriodToHour = args.customRestPeriodToHour
        attendee.customRestPeriodFromMinute = args.customRestPeriodFromMinute
        attendee.customRestPeriodToMinute = args.customRestPeriodToMinute
    }

    fun createOrUpdate(args: CreateOrUpdateAttendeeArgs) : Attendee? {
        val attendee = findByUuid(args.uuid);
        if (attendee == null) {
            return createAttendee(args);
        } else {
            // The entity found above is changed in place and saved, so the object returned carries
            // the new values.
            update(attendee) {
                applyArgsToAttendee(args, it)
            };
            return attendee;
        }
    }

    /**
     * updatedAt is set before updater runs, so an updater may overwrite it; put then saves the
     * whole entity under its existing id and replaces the stored row.
     */
    fun update(attendee: Attendee, updater: (Attendee) -> Unit) {
        val box = attendeeBox();

        attendee.apply {
            updatedAt = Date()
            updater(attendee)
            box.put(attendee)
        }

    }

    fun createAttendee(args: CreateOrUpdateAttendeeArgs): Attendee {
        val box = attendeeBox();
        val attendee = Attendee(
            uuid = args.uuid,
            token = args.token,
            name = args.name,
            email = args.email,
            entertainmentSecondAllowed = args.entertainmentSecondAllowed,
            educationalSecondCommitment = args.educationalSecondCommitment,
            isEducationalTimeUnlimited = args.isEducationalTimeUnlimited,
            morningAdvancePercent = args.morningAdvancePercent,
            firstMissionState = args.firstMissionState,
            trophyCount = args.trophyCount,
            totalSecondSavedFromTheBeginning = args.totalSecondSavedFromTheBeginning,

            restPeriod = args.restPeriod,
            customRestPeriodFromHour = args.customRestPeriodFromHour,
            customRestPeriodToHour = args.customRestPeriodToHour,
            customRestPeriodFromMinute = args.customRestPeriodFromMinute,
            customRestPeriodToMinute = args.customRestPeriodToMinute
        );
        // put assigns the new id to the attendee object, so the returned instance can be used
        // directly as a relation target.
        box.put(
            attendee
        );
        return attendee;
    }

}
