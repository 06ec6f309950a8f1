package ma.ionic.app.api

import kotlinx.serialization.Serializable

/**
 * Serializes as {"packageNameList":["a.b","c.d"]}: the installed packages whose catalogue entries
 * are asked for.
 */
@Serializable
data class AndroidAppPostPackageNameListParameters(
    val packageNameList: List<String>
)
