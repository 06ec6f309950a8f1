// Stands in for the Intercom SDK's BlockRenderData: a block with the colors and styles to draw it in.
package io.intercom.android.sdk.survey.block

import io.intercom.android.sdk.blocks.lib.models.Block
import s0.u0_2

data class BlockRenderData(
    val block: Block,
    val textColor: u0_2?,
    val titleStyle: BlockRenderTextStyle,
    val subtitleStyle: BlockRenderTextStyle,
    val paragraphStyle: BlockRenderTextStyle,
)
