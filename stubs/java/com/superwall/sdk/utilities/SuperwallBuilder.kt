// Stands in for the paywall SDK's configuration calls (com.superwall.sdk, not served here):
// configureSuperwall builds the one Superwall instance from the key and what the builder was given,
// and follows which activity is resumed.
package com.superwall.sdk.utilities

import android.app.Activity
import android.app.Application
import android.os.Bundle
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
    val superwall = Superwall.configure(Superwall(apiKey, builder.purchaseController))
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) { superwall.activity = activity }
        override fun onActivityPaused(activity: Activity) { if (superwall.activity == activity) superwall.activity = null }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
    return superwall
}
