// Stands in for the Intercom SDK's BlockView composable: emits a "Block" node holding the block's render data.
package io.intercom.android.sdk.survey.block

import K0.emitNode
import K0.g_2
import Z.m_2
import l0.i_2

fun BlockView(
    modifier: i_2,
    blockRenderData: BlockRenderData,
    showAttribution: Boolean,
    suffixText: Any?,
    enabled: Boolean,
    onClick: Any?,
    imageRenderType: ImageRenderType,
    onLongClick: Any?,
    conversationId: Any?,
    contentPadding: Any?,
    isLastBlock: Boolean,
    composer: m_2,
    changed: Int,
    changed1: Int,
    default: Int,
) = composer.emitNode(g_2("Block", blockRenderData), modifier) {}
