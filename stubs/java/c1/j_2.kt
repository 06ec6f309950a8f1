// Stands in for Compose UI's TextAlign (c1.j_2 in the minified Intercom SDK).
package c1

data class j_2(val value: Int) {
    companion object b {
        /** Center. */
        fun c(): Int = 3

        /** box. */
        fun h(value: Int): j_2 = j_2(value)
    }
}
