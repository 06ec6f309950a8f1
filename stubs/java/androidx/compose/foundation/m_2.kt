// Stands in for Compose foundation's ScrollKt (androidx.compose.foundation.m_2 in the minified Intercom SDK).
package androidx.compose.foundation

import l0.i_2

object m_2 {
    data class VerticalScroll(val state: o_2, val enabled: Boolean, val flingBehavior: Any?, val reverseScrolling: Boolean)

    /** verticalScroll with defaults: bit 2 of mask defaults flingBehavior, bit 3 reverseScrolling. */
    fun d(modifier: i_2, state: o_2, enabled: Boolean, flingBehavior: Any?, reverseScrolling: Boolean, mask: Int, marker: Any?): i_2 =
        modifier.then(
            VerticalScroll(
                state,
                enabled,
                if (mask and 4 != 0) null else flingBehavior,
                if (mask and 8 != 0) false else reverseScrolling,
            ),
        )
}
