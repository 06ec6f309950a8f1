// Stands in for Compose foundation's ColumnKt (E.g_2 in the minified Intercom SDK).
package E

import Z.m_2
import l0.c_2

object g_2 {
    data class ColumnMeasurePolicy(val verticalArrangement: b_2.Vertical, val horizontalAlignment: c_2.Horizontal)

    /** columnMeasurePolicy. */
    fun a(verticalArrangement: b_2.Vertical, horizontalAlignment: c_2.Horizontal, composer: m_2, changed: Int) =
        ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)
}
