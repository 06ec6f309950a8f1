// Stands in for the paywall SDK's Superwall (com.superwall.sdk, not served here): it keeps what the
// app configures it with and shows no paywall. A placement ends with no paywall, unless a test's
// own call puts a product on its paywall: that product is then bought through the purchase controller.
package com.superwall.sdk

import com.superwall.sdk.delegate.PurchaseResult
import com.superwall.sdk.delegate.subscription_status.PurchaseController
import com.superwall.sdk.paywall.PaywallResult

class Superwall internal constructor(val apiKey: String, val purchaseController: PurchaseController?) {
    var userId: String? = null
        internal set

    /** The product a user buys on a placement's paywall; none here unless a test sets one. */
    var productOnPaywall: String? = null

    fun register(placement: String, handler: (PaywallResult) -> Unit) {
        val productId = productOnPaywall ?: return handler(PaywallResult.Skipped(placement))
        val purchase = purchaseController?.purchase(productId)
        handler(if (purchase == PurchaseResult.Purchased) PaywallResult.Purchased(productId) else PaywallResult.Declined)
    }

    companion object {
        private var configured: Superwall? = null

        val instance: Superwall
            get() = configured ?: throw IllegalStateException("Superwall has not been configured")

        internal fun configure(superwall: Superwall): Superwall = superwall.also { configured = it }
    }
}
