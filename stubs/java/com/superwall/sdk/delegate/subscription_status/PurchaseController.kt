// Stands in for the paywall SDK's PurchaseController interface (com.superwall.sdk, not served here):
// what the SDK asks to buy a product its paywall sold, on the activity in front.
package com.superwall.sdk.delegate.subscription_status

import android.app.Activity
import com.superwall.sdk.delegate.PurchaseResult

interface PurchaseController {
    suspend fun purchase(activity: Activity, productId: String): PurchaseResult
}
