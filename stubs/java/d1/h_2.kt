// Stands in for Compose UI's Dp (d1.h_2 in the minified Intercom SDK): a dp is its Float.
package d1

object h_2 {
    /** Dp constructor. */
    fun l(value: Float): Float = value
}
