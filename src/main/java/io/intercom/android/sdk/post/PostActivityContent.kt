/*
 * Supplies the post screen's body as a function of a composer and a change mask. Each call passes
 * a lambda built from the activity to P_2.g, then hands W.u0_2.a two lambdas built from the
 * activity's part and a content lambda. The content lambda sends its padding, the stored
 * scrollState and that same part to PostContentPadding.
 */
package io.intercom.android.sdk.post

import E.L_2

import Z.P_2
import Z.m_2
import Z.p_2

import androidx.compose.foundation.o_2

import h0.c_2

import s0.u0_2

internal class PostActivityContent(
    private val activity: PostActivityV2,
    private val scrollState: o_2,
) : Function2<m_2, Int, Unit> {

    override fun invoke(composer: m_2, changed: Int) {
        // When the change bits masked with 0xB equal 2 and composer.i() is true, composer.L() runs
        // and nothing below is rebuilt.
        if ((changed and 0xB) == 2 && composer.i()) {
            composer.L()
            return
        }
        if (p_2.H()) {
            p_2.Q(1349674692, changed, -1, "io.intercom.android.sdk.post.PostActivityV2.onCreate.<anonymous>.<anonymous> (PostActivityV2.kt:85)")
        }
        P_2.g("", `PostActivityV2$onCreate$1$1$1`(activity, null), composer, 0x46)
        // Part is read once, so both lambdas and PostContentPadding get the same instance within a
        // call.
        val part = activity.part
        W.u0_2.a(
            null,
            c_2.e(-1416328832, true, `PostActivityV2$onCreate$1$1$2`(part, activity), composer, 0x36),
            c_2.e(294322015, true, `PostActivityV2$onCreate$1$1$3`(activity, part), composer, 0x36),
            null,
            null,
            0,
            u0_2.b.a(),
            0L,
            null,
            c_2.e(
                -1777074859,
                true,
                fun(contentPadding: L_2, contentComposer: m_2, contentChanged: Int) {
                    PostContentPadding(contentPadding, contentComposer, contentChanged, scrollState, part)
                },
                composer,
                0x36,
            ),
            composer,
            0x301801B0,
            0x1B9,
        )
        // This closes the p_2.Q call above under the same check, so the two stay paired.
        if (p_2.H()) {
            p_2.P()
        }
    }
}
