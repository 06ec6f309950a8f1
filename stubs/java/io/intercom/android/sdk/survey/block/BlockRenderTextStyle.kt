// Stands in for the Intercom SDK's BlockRenderTextStyle: the text style a block is drawn with (sizes are
// Compose TextUnits, colors Compose Colors).
package io.intercom.android.sdk.survey.block

import W0.p_2
import c1.j_2
import s0.u0_2

data class BlockRenderTextStyle(
    val fontSize: Long,
    val fontWeight: p_2,
    val lineHeight: Long,
    val textColor: u0_2?,
    val textAlign: j_2? = null,
)
