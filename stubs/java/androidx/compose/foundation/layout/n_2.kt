// Stands in for Compose foundation's PaddingKt (androidx.compose.foundation.layout.n_2 in the minified
// Intercom SDK), in dp, left to right.
package androidx.compose.foundation.layout

import E.L_2
import l0.i_2

object n_2 {
    /**
     * Negative sides pass here; Compose rejects them.
     */
    data class Padding(val start: Float, val top: Float, val end: Float, val bottom: Float)

    /** padding(PaddingValues). */
    fun h(modifier: i_2, paddingValues: L_2): i_2 =
        modifier.then(Padding(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom))

    /** padding(start, top, end, bottom) with defaults: each set bit of mask gives its side 0. */
    fun m(modifier: i_2, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): i_2 =
        modifier.then(
            Padding(
                if (mask and 1 != 0) 0f else start,
                if (mask and 2 != 0) 0f else top,
                if (mask and 4 != 0) 0f else end,
                if (mask and 8 != 0) 0f else bottom,
            ),
        )
}
