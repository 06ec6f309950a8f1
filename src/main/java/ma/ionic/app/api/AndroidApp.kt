/*
 * Holds one app record for kotlinx.serialization, with its category, content flags and minimum
 * age.
 */
package ma.ionic.app.api

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every one.
 */
@Serializable
data class AndroidApp(
    val id: Long,
    val packageName: String,
    val name: String,
    val computedCategory: EAndroidAppComputedCategory,
    val containsExplicitContent: Boolean,
    val containsAdultContent: Boolean,
    val fromAllowedAge: Int,
    val isWebBrowserApp: Boolean,
    val createdAt: String,
    val updatedAt: String
)
