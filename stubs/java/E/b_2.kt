// Stands in for Compose foundation's Arrangement (E.b_2 in the minified Intercom SDK).
package E

class b_2 private constructor() {
    data class Vertical(val name: String)

    /** Top. */
    fun g(): Vertical = Vertical("Top")

    companion object {
        val a = b_2()
    }
}
