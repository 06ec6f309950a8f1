/*
 * Serializable element pairing a Long id with an EAndroidAppComputedCategory value.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class IdListToUpdateResponseItem(
    val id: Long,
    val computedCategory: EAndroidAppComputedCategory
)
