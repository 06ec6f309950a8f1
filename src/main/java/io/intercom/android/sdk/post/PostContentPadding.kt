/*
 * Lays out a post's blocks in a column placed inside the padding given by PostActivityContent. It
 * builds a modifier chain from scrollState, contentPadding and spacing, then emits the column node
 * step by step. It starts the node, creates or reuses it, sets the measure policy, local map, key
 * hash and modifier, and ends it with composer.t(). Inside, an 8f gap comes first, then one
 * BlockView per block, each followed by a gap chosen by position and type.
 */
package io.intercom.android.sdk.post

import E.L_2
import E.W_2
import E.b_2
import E.g_2

import Z.F1_2
import Z.j_2
import Z.m_2
import Z.p_2

import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.o_2

import d1.h_2
import d1.w_2

import io.intercom.android.sdk.blocks.lib.BlockType
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.survey.block.BlockRenderData
import io.intercom.android.sdk.survey.block.BlockRenderTextStyle
import io.intercom.android.sdk.survey.block.BlockView
import io.intercom.android.sdk.survey.block.ImageRenderType

import l0.c_2
import l0.i_2

import s0.u0_2

internal fun PostContentPadding(
    contentPadding: L_2,
    composer: m_2,
    changed: Int,
    scrollState: o_2,
    part: Part,
) {
    // Only contentPadding is folded into dirty, so the early return below ignores scrollState and
    // part. For example, changed = 16 with composer.U false gives dirty = 18, which matches the
    // check.
    var dirty = changed
    if ((dirty and 0xE) == 0) {
        dirty = dirty or if (composer.U(contentPadding)) 4 else 2
    }
    if ((dirty and 0x5B) == 18 && composer.i()) {
        composer.L()
        return
    }
    if (p_2.H()) {
        p_2.Q(-1777074859, dirty, -1, "io.intercom.android.sdk.post.PostActivityV2.onCreate.<anonymous>.<anonymous>.<anonymous> (PostActivityV2.kt:159)")
    }
    // Spacing is reused for the column's side and bottom values and for the default gap between
    // blocks, so changing it moves both.
    val spacing = 16f
    // The chain is built innermost first: scrollState, then contentPadding, then spacing in three
    // of n_2.m's four value slots, with 0f in the second.
    val modifier = androidx.compose.foundation.layout.n_2.m(
        androidx.compose.foundation.layout.n_2.h(
            androidx.compose.foundation.m_2.d(i_2.a_5, scrollState, true, null, false, 12, null),
            contentPadding,
        ),
        h_2.l(spacing),
        0f,
        h_2.l(spacing),
        h_2.l(spacing),
        2,
        null,
    )

    // Column layout: measure policy, node creation and modifier application
    val measurePolicy = g_2.a(b_2.a.g(), c_2.a.k(), composer, 0)
    val compositeKeyHash = j_2.a(composer, 0)
    val localMap = composer.p()
    val columnModifier = l0.h_2.e(composer, modifier)
    val nodeFactory = K0.g_2.a_5
    val constructor = nodeFactory.a()
    // A null from composer.j() makes j_2.c() run before the node is started.
    if (composer.j() == null) {
        j_2.c()
    }
    composer.H()
    // composer.f() decides whether constructor builds a new node or composer.q() takes the other
    // path.
    if (composer.f()) {
        composer.K(constructor)
    } else {
        composer.q()
    }
    val updater = F1_2.a(composer)
    F1_2.b(updater, measurePolicy, nodeFactory.c())
    F1_2.b(updater, localMap, nodeFactory.e())
    val setCompositeKeyHash = nodeFactory.b()
    // The hash is written only when updater.f() is true or the stored hash differs, so repeated
    // calls with the same hash skip the write.
    if (updater.f() || updater.C() != compositeKeyHash) {
        updater.r(compositeKeyHash)
        updater.m(compositeKeyHash, setCompositeKeyHash)
    }
    F1_2.b(updater, columnModifier, nodeFactory.d())

    W_2.a(q_2.i(i_2.a_5, h_2.l(8f)), composer, 6)

    // Render Blocks
    val blocks = part.blocks ?: emptyList()
    composer.V(-1026520462)
    // The gap formula works like this for paragraph, paragraph, paragraph: index 0 gets 0f, index
    // 1 gets 0f, and the last gets 56f. A paragraph followed by any other type gets spacing.
    blocks.forEachIndexed { index, block ->
        BlockView(
            q_2.h(i_2.a_5, 0f, 1, null),
            BlockRenderData(
                block,
                u0_2.j(u0_2.b.h()),
                BlockRenderTextStyle(w_2.f(24), W0.p_2.e.a(), w_2.f(36), u0_2.j(u0_2.b.h())),
                BlockRenderTextStyle(w_2.f(16), W0.p_2.e.c(), w_2.f(36), u0_2.j(u0_2.b.h())),
                BlockRenderTextStyle(
                    w_2.f(16),
                    W0.p_2.e.c(),
                    w_2.f(24),
                    u0_2.j(u0_2.b.h()),
                    textAlign = c1.j_2.h(c1.j_2.b.c()),
                ),
            ),
            false,
            null,
            false,
            null,
            ImageRenderType.FULL,
            null,
            null,
            null,
            false,
            composer,
            1572934,
            0,
            1980,
        )

        // Consecutive paragraphs get no gap; the last block gets extra bottom space
        W_2.a(
            q_2.i(
                i_2.a_5,
                if (index == blocks.lastIndex) h_2.l(56f)
                else if (block.type != BlockType.PARAGRAPH || blocks.getOrNull(index + 1)?.type != BlockType.PARAGRAPH) h_2.l(spacing)
                else h_2.l(0f),
            ),
            composer,
            0,
        )
    }
    // composer.P() closes the group opened by composer.V before the loop, and composer.t() then
    // ends the node begun with composer.H().
    composer.P()
    composer.t()
    if (p_2.H()) {
        p_2.P()
    }
}
