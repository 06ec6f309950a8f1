// Stands in for the Compose runtime's ComposablesKt (Z.j_2 in the minified Intercom SDK).
package Z

object j_2 {
    /** currentCompositeKeyHash. */
    fun a(composer: m_2, changed: Int): Int = composer.compoundKeyHash

    /** invalidApplier. */
    fun c(): Nothing = throw IllegalStateException("Invalid applier")
}
