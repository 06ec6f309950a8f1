// Stands in for the Compose runtime's ComposerKt trace calls (Z.p_2 in the minified Intercom SDK): keeps the
// trace sections that are open.
package Z

object p_2 {
    private val open = ArrayDeque<String>()

    /** isTraceInProgress. */
    fun H(): Boolean = true

    /** traceEventStart. */
    fun Q(key: Int, dirty1: Int, dirty2: Int, info: String) {
        open.addLast(info)
    }

    /** traceEventEnd. */
    fun P() {
        open.removeLast()
    }
}
