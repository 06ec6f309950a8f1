/*
 * Stores AttendeeRole as its enum name for ObjectBox; a null property is written as OBSERVER.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.converter.PropertyConverter

// Converter for DeviceMode
class EDeviceModeConverter : PropertyConverter<AttendeeRole, String> {
    override fun convertToDatabaseValue(entityProperty: AttendeeRole?): String = entityProperty?.name ?: AttendeeRole.OBSERVER.name
    /**
     * A null column goes to fromValue as an empty string.
     */
    override fun convertToEntityProperty(databaseValue: String?): AttendeeRole = AttendeeRole.fromValue(databaseValue ?: "")
}
