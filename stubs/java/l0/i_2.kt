// Stands in for Compose UI's Modifier (l0.i_2 in the minified Intercom SDK): an ordered chain of elements.
package l0

open class i_2 internal constructor(val elements: List<Any>) {
    /**
     * Chaining the empty modifier a_5 adds it as one more element here, while Compose returns the
     * receiver unchanged.
     */
    fun then(element: Any): i_2 = i_2(elements + element)

    companion object a_5 : i_2(emptyList())
}
