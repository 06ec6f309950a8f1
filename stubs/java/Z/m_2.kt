// Stands in for the Compose runtime's Composer (Z.m_2 in the minified Intercom SDK). It only composes for the
// first time: every node it is given is created and hung under its root node (its applier), so a layout can be
// read back from j().
package Z

import K0.g_2

class m_2 {
    private val root = g_2("Root")
    private val nodes = ArrayDeque<g_2>().apply { addLast(root) }
    private val groups = ArrayDeque<Int>()
    private val slots = mutableListOf<Any?>()
    private var nodeExpected = false

    /** The Composer's Empty marker: what rememberedValue gives when nothing was remembered. */
    object Empty

    /** Hash of the open group keys, as Compose's compound key hash. */
    val compoundKeyHash: Int get() = groups.fold(0) { hash, key -> hash.rotateLeft(3) xor key }

    /** skipping: a first composition never skips. */
    fun i(): Boolean = !f()

    /** skipToGroupEnd. */
    fun L(): Unit = error("Nothing to skip: this composer only composes for the first time")

    /** changed(value): nothing is remembered yet on a first composition, so the value is new; remember it. */
    fun U(value: Any?): Boolean {
        slots += value
        return true
    }

    /** rememberedValue. */
    fun C(): Any? = Empty

    /** updateRememberedValue. */
    fun r(value: Any?) {
        slots += value
    }

    /** currentCompositionLocalMap: no CompositionLocal is provided here. */
    fun p(): Map<Any, Any?> = emptyMap()

    /** applier: the root the nodes are inserted under. */
    fun j(): g_2? = root

    /** inserting: always, see the class comment. */
    fun f(): Boolean = true

    /** startReusableNode. */
    fun H() {
        nodeExpected = true
    }

    /** createNode. */
    fun K(factory: () -> g_2) {
        check(nodeExpected) { "createNode without startReusableNode" }
        nodeExpected = false
        val node = factory()
        nodes.last().children += node
        nodes.addLast(node)
    }

    /** useNode. */
    fun q(): Unit = error("No node to reuse: this composer only composes for the first time")

    /** startReplaceGroup. */
    fun V(key: Int) {
        groups.addLast(key)
    }

    /** endReplaceGroup. */
    fun P() {
        groups.removeLast()
    }

    /** endNode. */
    fun t() {
        check(nodes.size > 1) { "endNode without a node" }
        nodes.removeLast()
    }

    /** apply: runs block on the node being composed. */
    fun <V> m(value: V, block: g_2.(V) -> Unit) {
        nodes.last().block(value)
    }
}
