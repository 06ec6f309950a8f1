// Stands in for the paywall SDK's purchase result (com.superwall.sdk, not served here).
package com.superwall.sdk.delegate

sealed class PurchaseResult {
    object Purchased : PurchaseResult()
    object Cancelled : PurchaseResult()
    data class Failed(val errorMessage: String) : PurchaseResult()
}
