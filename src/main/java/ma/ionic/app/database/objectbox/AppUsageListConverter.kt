/*
 * Lets ObjectBox store a List<AppUsage> property in one String column by writing and reading it as
 * JSON with Gson.
 */
package ma.ionic.app.database.objectbox

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import ma.ionic.app.screen_time.app_usage.AppUsage

class AppUsageListConverter : PropertyConverter<List<AppUsage>, String> {
    /**
     * A null list is written as "[]", so the column never holds JSON null.
     */
    override fun convertToDatabaseValue(entityProperty: List<AppUsage>?): String {
        // Serialize List<AppUsage> to JSON String
        return Gson().toJson(entityProperty ?: emptyList<AppUsage>())
    }

    override fun convertToEntityProperty(databaseValue: String?): List<AppUsage> {
        // Deserialize JSON String to List<AppUsage>

        val type = object : TypeToken<List<AppUsage>>() {}.type

        // A null column reads back as an empty list.
        return Gson().fromJson(databaseValue ?: "[]", type)
    }
}
