/*
 * Names the rest-period presets plus custom, none and unset; fromValue returns NOT_SET_YET for
 * unknown names.
 */
package ma.ionic.app.database.objectbox

enum class RestPeriod {
    REST_23_TO_06,
    REST_19_TO_08, 
    REST_21_TO_07,
    CUSTOM,
    NO_REST,
    NOT_SET_YET;

    companion object {
        fun fromValue(value: String): RestPeriod {
            return entries.find { it.name == value } ?: NOT_SET_YET
        }
    }
}
