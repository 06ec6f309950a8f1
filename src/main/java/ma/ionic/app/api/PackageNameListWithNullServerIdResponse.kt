/*
 * Serializable wrapper whose only field, list, holds id-and-package-name items.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class PackageNameListWithNullServerIdResponse(
    val list: List<PackageNameListWithNullServerIdItem>
)
