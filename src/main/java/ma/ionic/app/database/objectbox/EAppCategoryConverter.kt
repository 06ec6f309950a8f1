package ma.ionic.app.database.objectbox

import io.objectbox.converter.PropertyConverter

class EAppCategoryConverter : PropertyConverter<SessionType, String> {
    override fun convertToDatabaseValue(entityProperty: SessionType?): String {
        // A null category is stored as "UNDEFINED" rather than null.
        return entityProperty?.name ?: "UNDEFINED"
    }

    override fun convertToEntityProperty(databaseValue: String?): SessionType {
        // A null column is passed on as an empty name to SessionType.fromValue.
        return SessionType.fromValue(databaseValue ?: "")
    }
}
