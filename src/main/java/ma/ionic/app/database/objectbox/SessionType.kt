/*
 * Names the session kinds; fromValue returns UNDEFINED for any name it does not match exactly.
 */
package ma.ionic.app.database.objectbox

enum class SessionType {
    UNDEFINED,
    SYSTEM,
    NEUTRAL,
    ENTERTAINMENT,
    EDUCATIONAL;

    companion object {
        fun fromValue(value: String): SessionType {
            return entries.find { it.name == value } ?: UNDEFINED
        }
    }
}
