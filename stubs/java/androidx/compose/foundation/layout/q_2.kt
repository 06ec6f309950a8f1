// Stands in for Compose foundation's SizeKt (androidx.compose.foundation.layout.q_2 in the minified Intercom SDK).
package androidx.compose.foundation.layout

import l0.i_2

object q_2 {
    data class Height(val dp: Float)
    data class FillMaxWidth(val fraction: Float)

    /** height. */
    fun i(modifier: i_2, height: Float): i_2 = modifier.then(Height(height))

    /** fillMaxWidth with defaults: bit 0 of mask gives the whole width. */
    fun h(modifier: i_2, fraction: Float, mask: Int, marker: Any?): i_2 =
        modifier.then(FillMaxWidth(if (mask and 1 != 0) 1f else fraction))
}
