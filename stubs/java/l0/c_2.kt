// Stands in for Compose UI's Alignment (l0.c_2 in the minified Intercom SDK).
package l0

class c_2 {
    /** A horizontal alignment by bias: -1 start, 0 center, 1 end. */
    data class Horizontal(val bias: Float)

    companion object a {
        /** Start. */
        fun k(): Horizontal = Horizontal(-1f)
    }
}
