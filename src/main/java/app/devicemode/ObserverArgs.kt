package app.devicemode

/**
 * The observer account the device switches to: its e-mail, API token and UUID.
 */
data class ObserverArgs(
    val email: String,
    val token: String,
    val uuid: String
)
