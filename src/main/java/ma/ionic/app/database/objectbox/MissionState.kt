/*
 * Lists the mission progress states; fromValue needs an exact, case-sensitive name and otherwise
 * returns NOT_STARTED.
 */
package ma.ionic.app.database.objectbox

enum class MissionState {
    NOT_STARTED,
    DASHBOARD_SEEN,
    LAUNCHED,
    FIVE_MINUTES_DONE,
    BACK_TO_MR_ARTHUR,
    COMPLETED_BUT_TILL_FIRST_DAY,
    COMPLETED;

    companion object {
        fun fromValue(value: String): MissionState {
            return entries.find { it.name == value } ?: NOT_STARTED
        }
    }
}
