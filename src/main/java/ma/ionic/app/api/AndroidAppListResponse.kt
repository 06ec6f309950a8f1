/*
 * Wraps the app record list so it serializes under the androidApplicationList key.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class AndroidAppListResponse(
    val androidApplicationList: List<AndroidApp>
)
