package ma.ionic.app.marketing.superwall

import kotlinx.serialization.Serializable

// File: PaywallResultData.kt

// Data class to store paywall information

@Serializable data class PaywallResultData(
    val productId: String?,
    val result: EPaywallResult,
    val isHardPaywall: Boolean = false
)
