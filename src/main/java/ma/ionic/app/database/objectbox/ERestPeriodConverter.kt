/*
 * Stores RestPeriod as its enum name for ObjectBox; a null property is written as NOT_SET_YET.
 */
package ma.ionic.app.database.objectbox

import io.objectbox.converter.PropertyConverter

/**
 * Rest period converter
 */
class ERestPeriodConverter : PropertyConverter<RestPeriod, String>{

    override fun convertToDatabaseValue(entityProperty: RestPeriod?): String = entityProperty?.name ?: RestPeriod.NOT_SET_YET.name

    /**
     * A null column goes to fromValue as an empty string.
     */
    override fun convertToEntityProperty(databaseValue: String?): RestPeriod = RestPeriod.fromValue(databaseValue ?: "")

}
