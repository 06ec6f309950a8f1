// Stands in for the paywall SDK's PurchaseController interface (com.superwall.sdk, not served here):
// what the SDK asks to buy a product its paywall sold.
package com.superwall.sdk.delegate.subscription_status

import com.superwall.sdk.delegate.PurchaseResult

interface PurchaseController {
    fun purchase(productId: String): PurchaseResult
}
