// Stands in for the paywall SDK's identify call (com.superwall.sdk, not served here): the user the
// SDK's paywalls and purchases are then attributed to.
package com.superwall.sdk.identity

import com.superwall.sdk.Superwall

fun identify(superwall: Superwall, userId: String) {
    require(userId.isNotEmpty()) { "An empty user id cannot be identified" }
    superwall.userId = userId
}
