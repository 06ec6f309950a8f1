// Stands in for the paywall SDK's configuration calls (com.superwall.sdk, not served here):
// configureSuperwall builds the one Superwall instance from the key and what the builder was given.
package com.superwall.sdk.utilities

import android.app.Application
import com.superwall.sdk.Superwall
import com.superwall.sdk.delegate.subscription_status.PurchaseController

class SuperwallBuilder internal constructor() {
    internal var purchaseController: PurchaseController? = null

    fun setPurchaseController(controller: PurchaseController) {
        purchaseController = controller
    }
}

fun configureSuperwall(application: Application, apiKey: String, configure: SuperwallBuilder.() -> Unit): Superwall {
    require(apiKey.isNotEmpty()) { "The paywall SDK needs an API key" }
    val builder = SuperwallBuilder().apply(configure)
    return Superwall.configure(Superwall(apiKey, builder.purchaseController))
}
