// Stands in for the Intercom SDK's PostActivityV2 bottom bar: emits a "PostBottomBar" node for the part.
package io.intercom.android.sdk.post

import K0.emitNode
import K0.g_2
import Z.m_2
import io.intercom.android.sdk.models.Part
import l0.i_2

class `PostActivityV2$onCreate$1$1$3`(val activity: PostActivityV2, val part: Part) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) = composer.emitNode(g_2("PostBottomBar", part), i_2.a_5) {}
}
