/*
 * Carries a list of app ids, serialized as a single idList field.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class AndroidAppPostIdListToUpdateParameters(
    val idList: List<Long>
)
