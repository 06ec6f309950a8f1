// Stands in for Compose UI's Color (s0.u0_2 in the minified Intercom SDK): an sRGB color keeps its ARGB in the
// high 32 bits.
package s0

data class u0_2(val value: Long) {
    companion object b {
        private fun argb(argb: Long): Long = argb shl 32

        /** Black. */
        fun a(): Long = argb(0xFF000000)

        /** White. */
        fun h(): Long = argb(0xFFFFFFFF)

        /** box. */
        fun j(value: Long): u0_2 = u0_2(value)
    }
}
