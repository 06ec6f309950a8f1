package ma.ionic.app.marketing.superwall

import kotlinx.serialization.Serializable

// File: EPaywallResult.kt

// Enum to track paywall results

@Serializable
enum class EPaywallResult(private val category: String) {
    /**
     * Encoded by constant name; the private category string doesn't appear in serialized output.
     */
    PURCHASED("PURCHASED"),
    RESTORED("RESTORED"),
    CANCELED("CANCELED"),
    NO_PAYWALL("NO_PAYWALL")
}
