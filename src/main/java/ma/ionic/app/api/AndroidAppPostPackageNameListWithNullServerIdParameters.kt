package ma.ionic.app.api

import kotlinx.serialization.Serializable

/**
 * Serializes as {"packageNameList":[...]}: the stored packages that still have no server id.
 */
@Serializable
data class AndroidAppPostPackageNameListWithNullServerIdParameters(
    val packageNameList: List<String>
)
