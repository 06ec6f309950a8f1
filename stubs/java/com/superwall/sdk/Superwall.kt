// Stands in for the paywall SDK's Superwall (com.superwall.sdk, not served here): it keeps what the
// app configures it with and shows no paywall. A placement ends with no paywall, unless a test's
// own call puts a product on its paywall: that product is then bought through the purchase controller,
// on the activity in front.
package com.superwall.sdk

import android.app.Activity
import com.superwall.sdk.delegate.PurchaseResult
import com.superwall.sdk.delegate.subscription_status.PurchaseController
import com.superwall.sdk.paywall.PaywallResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class Superwall internal constructor(val apiKey: String, val purchaseController: PurchaseController?) {
    var userId: String? = null
        internal set

    /** The product a user buys on a placement's paywall; none here unless a test sets one. */
    var productOnPaywall: String? = null

    /** The resumed activity, which a paywall would be shown over. */
    internal var activity: Activity? = null

    fun register(placement: String, handler: (PaywallResult) -> Unit) {
        val productId = productOnPaywall ?: return handler(PaywallResult.Skipped(placement))
        val activity = activity ?: return handler(PaywallResult.Skipped(placement))
        MainScope().launch {
            val purchase = purchaseController?.purchase(activity, productId)
            handler(if (purchase == PurchaseResult.Purchased) PaywallResult.Purchased(productId) else PaywallResult.Declined)
        }
    }

    companion object {
        private var configured: Superwall? = null

        val instance: Superwall
            get() = configured ?: throw IllegalStateException("Superwall has not been configured")

        internal fun configure(superwall: Superwall): Superwall = superwall.also { configured = it }
    }
}
