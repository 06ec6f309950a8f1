package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.superwall.sdk.delegate.PurchaseResult
import com.superwall.sdk.delegate.subscription_status.PurchaseController as SdkPurchaseController
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred

/**
 * The app's purchase controller, handed to the paywall SDK: the SDK passes it the products sold on
 * its paywalls, and it buys them through Google Play Billing. A product counts as bought only when
 * billing reports a completed purchase of it, acknowledged with Play; otherwise the answer is billing's own.
 */
class PurchaseController(private val context: Context) : SdkPurchaseController {

    override suspend fun purchase(activity: Activity, productId: String): PurchaseResult {
        // A new client per purchase; complete keeps only the first update, and later listener
        // calls are ignored.
        val updated = CompletableDeferred<Pair<BillingResult, List<Purchase>?>>()
        val client = BillingClient.newBuilder(context)
            .setListener { result, purchases -> updated.complete(result to purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        try {
            val setup = suspendCoroutine { continuation ->
                client.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) = continuation.resume(result)
                    override fun onBillingServiceDisconnected() {}
                })
            }
            if (setup.responseCode != BillingResponseCode.OK) return failed(productId, setup)

            // Subscriptions are looked up first, then one-time products; a product found under
            // neither fails here.
            val details = listOf(ProductType.SUBS, ProductType.INAPP).firstNotNullOfOrNull { findProduct(client, productId, it) }
                ?: return PurchaseResult.Failed("Product $productId is not sold")
            val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // A subscription needs an offer token, and the first offer is taken; one-time products
            // have no subscription offers, so none is set.
            details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
            val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
            val launched = client.launchBillingFlow(activity, flow)
            if (launched.responseCode != BillingResponseCode.OK) return failed(productId, launched)

            // Suspends until the listener reports how the purchase flow ended.
            val (result, purchases) = updated.await()
            // Only a PURCHASED purchase of this product counts; a pending one falls through to
            // failed.
            val bought = purchases.orEmpty().firstOrNull {
                productId in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            if (result.responseCode == BillingResponseCode.OK && bought != null) {
                // Play refunds purchases left unacknowledged, so Purchased is returned only after
                // acknowledgement succeeds.
                if (!bought.isAcknowledged) {
                    val acknowledged = suspendCoroutine { continuation ->
                        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(bought.purchaseToken).build()
                        client.acknowledgePurchase(params) { continuation.resume(it) }
                    }
                    if (acknowledged.responseCode != BillingResponseCode.OK) return failed(productId, acknowledged)
                }
                return PurchaseResult.Purchased
            }
            // A cancel by the user is reported apart from every other failure.
            return if (result.responseCode == BillingResponseCode.USER_CANCELED) PurchaseResult.Cancelled else failed(productId, result)
        } finally {
            // Runs on every path, early returns and failures included.
            client.endConnection()
        }
    }

    private suspend fun findProduct(client: BillingClient, productId: String, type: String): ProductDetails? =
        suspendCoroutine { continuation ->
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            // The billing result is ignored: a failed query gives an empty list, so null, and the
            // next product type is tried.
            client.queryProductDetailsAsync(params) { _, details -> continuation.resume(details.firstOrNull()) }
        }

    /**
     * The SDK gets the same response code and message that is logged.
     */
    private fun failed(productId: String, result: BillingResult): PurchaseResult {
        Log.d("DEBUG", "[PurchaseController] $productId not bought: ${result.responseCode} ${result.debugMessage}")
        return PurchaseResult.Failed("Billing response ${result.responseCode}: ${result.debugMessage}")
    }
}
