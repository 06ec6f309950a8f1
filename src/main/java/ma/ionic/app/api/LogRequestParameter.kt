/*
 * Serializable single-field payload carrying one log string under the key log.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

@Serializable
data class LogRequestParameter(
    val log: String
)
