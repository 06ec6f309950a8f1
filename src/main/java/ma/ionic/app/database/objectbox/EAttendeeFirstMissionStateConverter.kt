/*
 * Stores MissionState as its enum name for ObjectBox; a null property is written as NOT_STARTED.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.converter.PropertyConverter

/**
 * Attendee first mission state converter
 */
class EAttendeeFirstMissionStateConverter : PropertyConverter<MissionState, String>{

    override fun convertToDatabaseValue(entityProperty: MissionState?): String = entityProperty?.name ?: MissionState.NOT_STARTED.name

    /**
     * A null column reaches fromValue as an empty string.
     */
    override fun convertToEntityProperty(databaseValue: String?): MissionState = MissionState.fromValue(databaseValue ?: "")

}
