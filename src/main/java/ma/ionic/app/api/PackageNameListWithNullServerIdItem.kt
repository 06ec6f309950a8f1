/*
 * Serializable element pairing a Long id with a package name string.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class PackageNameListWithNullServerIdItem(
    val id: Long,
    val packageName: String,
)
