/*
 * Serializable pair of an app's package name and its display name.
 */
package ma.ionic.app.screen_time

import kotlinx.serialization.Serializable

@Serializable
data class InstalledApp(
  val packageName: String,
  val name: String
)
