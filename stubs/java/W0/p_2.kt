// Stands in for Compose UI's FontWeight (W0.p_2 in the minified Intercom SDK).
package W0

data class p_2(val weight: Int) {
    companion object e {
        /** Bold. */
        fun a(): p_2 = p_2(700)

        /** Normal. */
        fun c(): p_2 = p_2(400)
    }
}
