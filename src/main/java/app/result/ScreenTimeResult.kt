package app.result

import ma.ionic.app.api.PostScreenTimeApiResponse

/**
 * Today's screen-time figures for the selected attendee, or the error that kept them from being built.
 */
data class ScreenTimeResult(
    val success: Boolean,
    val error: String? = null,
    val data: PostScreenTimeApiResponse?
)
