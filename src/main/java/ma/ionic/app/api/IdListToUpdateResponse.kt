/*
 * Serializable wrapper whose only field holds id-and-category items, converted by
 * kotlinx.serialization.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class IdListToUpdateResponse(
    val androidApplicationUpdatedCategoryList: List<IdListToUpdateResponseItem>,
)
