package app.result

/**
 * Outcome of a mode switch or an alarm action: success, with a message or an error when it failed.
 */
data class ActionResult(
    val success: Boolean,
    val message: String? = null,
    val error: String? = null
) {
    /** For a scheduling result: the alarm is set exactly when the action succeeded. */
    fun isScheduled(): Boolean = success
}
