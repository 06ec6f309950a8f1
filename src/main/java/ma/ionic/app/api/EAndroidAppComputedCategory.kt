package ma.ionic.app.api

import kotlinx.serialization.Serializable

/**
 * The category the backend computes for an app; the names are those of SessionType, so a name
 * maps across with SessionType.fromValue.
 */
@Serializable
enum class EAndroidAppComputedCategory {
    /**
     * Serialized by name; renaming a constant changes the JSON and the SessionType.fromValue
     * mapping.
     */
    UNDEFINED,
    SYSTEM,
    NEUTRAL,
    ENTERTAINMENT,
    EDUCATIONAL
}
