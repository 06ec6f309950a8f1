// Stands in for Compose UI's TextUnitKt (d1.w_2 in the minified Intercom SDK): a TextUnit packs its unit type
// (1 = sp) in the high 32 bits and its Float value in the low 32 bits.
package d1

object w_2 {
    /** sp. */
    fun f(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
