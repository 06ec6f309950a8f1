package billing

import android.content.Context
import android.util.Log
import com.superwall.sdk.delegate.PurchaseResult
import com.superwall.sdk.delegate.subscription_status.PurchaseController as SdkPurchaseController

/**
 * The app's purchase controller, handed to the paywall SDK: the SDK passes it the purchases made on
 * its paywalls, and it keeps the products bought in the app's "billing" preferences.
 */
class PurchaseController(context: Context) : SdkPurchaseController {
    private val purchases = context.getSharedPreferences("billing", Context.MODE_PRIVATE)

    override fun purchase(productId: String): PurchaseResult {
        Log.d("DEBUG", "[PurchaseController] purchased $productId")
        val bought = purchases.getStringSet("products", emptySet())!! + productId
        purchases.edit().putStringSet("products", bought).apply()
        return PurchaseResult.Purchased
    }
}
