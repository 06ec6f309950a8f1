// Stands in for Compose foundation's PaddingValues (E.L_2 in the minified Intercom SDK), in dp.
package E

data class L_2(val start: Float, val top: Float, val end: Float, val bottom: Float)
