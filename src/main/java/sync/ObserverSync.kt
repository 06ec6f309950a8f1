package sync

import android.content.Context
import com.superwall.sdk.Superwall
import com.superwall.sdk.identity.identify
import com.superwall.sdk.paywall.PaywallResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import ma.ionic.app.marketing.superwall.EPaywallResult
import ma.ionic.app.marketing.superwall.PaywallResultData

/**
 * The observer's side of the paywall SDK: its API key, identifying the observer, and presenting a
 * placement's paywall.
 */
object ObserverSync {
    // The paywall SDK's public API key; a real build sets its own.
    private const val SUPERWALL_API_KEY = "pk_00000000000000000000000000000000"

    fun superwallApiKey(): String = SUPERWALL_API_KEY

    /** Identifies the observer with the paywall SDK. */
    fun sync(uuid: String) {
        identify(Superwall.instance, uuid)
    }

    /** Presents the placement; completes with what its paywall ended in. */
    fun observe(context: Context, placementId: String): Deferred<PaywallObservation> {
        val observation = CompletableDeferred<PaywallObservation>()
        // The callback runs when the placement's flow ends. The deferred completes there, not when
        // register returns.
        Superwall.instance.register(placementId) { result ->
            val data = when (result) {
                is PaywallResult.Purchased -> PaywallResultData(result.productId, EPaywallResult.PURCHASED)
                PaywallResult.Declined -> PaywallResultData(null, EPaywallResult.CANCELED)
                is PaywallResult.Skipped -> PaywallResultData(null, EPaywallResult.NO_PAYWALL)
            }
            // success is true only for a purchase, and message is the enum name, e.g. "CANCELED".
            // A second callback changes nothing, because complete has no effect once the deferred
            // is done.
            observation.complete(PaywallObservation(data.result == EPaywallResult.PURCHASED, data.result.name, data))
        }
        return observation
    }
}

/** What a presented placement ended in, as PaywallPlugin hands it to the web layer. */
data class PaywallObservation(val success: Boolean, val message: String, val data: PaywallResultData?)
