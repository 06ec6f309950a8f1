// Stands in for the Intercom SDK's PostActivityV2 on-open effect, launched once when the post is composed. Its
// work (the SDK's own bookkeeping of the opened post) has no stand-in: nothing in this app observes it.
package io.intercom.android.sdk.post

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class `PostActivityV2$onCreate$1$1$1`(
    val activity: PostActivityV2,
    val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
