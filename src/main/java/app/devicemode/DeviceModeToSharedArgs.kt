/*
 * Input for switching into shared mode: attendee data plus a share UUID.
 */
package app.devicemode

import ma.ionic.app.database.objectbox.CreateOrUpdateAttendeeArgs

data class DeviceModeToSharedArgs(
    val createAttendee: CreateOrUpdateAttendeeArgs,
    val shareUUID: String
)
