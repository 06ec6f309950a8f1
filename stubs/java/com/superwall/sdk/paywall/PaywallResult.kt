// Stands in for the paywall SDK's paywall result (com.superwall.sdk, not served here).
package com.superwall.sdk.paywall

sealed class PaywallResult {
    data class Purchased(val productId: String) : PaywallResult()
    object Declined : PaywallResult()
    /** No paywall was shown for the placement. */
    data class Skipped(val placement: String) : PaywallResult()
}
