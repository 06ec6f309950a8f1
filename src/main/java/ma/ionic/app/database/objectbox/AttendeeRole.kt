/*
 * Names the attendee roles; fromValue turns an unknown name into OBSERVER.
 */
package ma.ionic.app.database.objectbox

enum class AttendeeRole {
    OBSERVER,
    ATTENDEE,
    SHARED;

    companion object {
        fun fromValue(value: String): AttendeeRole {
            return entries.find { it.name == value } ?: OBSERVER
        }
    }
}
