// Stands in for Compose UI's ComposeUiNode / LayoutNode (K0.g_2 in the minified Intercom SDK): one node of the
// tree a composer builds, with what was set on it and its children.
package K0

import Z.F1_2
import Z.m_2
import l0.i_2

class g_2(val name: String = "Layout", val data: Any? = null) {
    var measurePolicy: Any? = null
    var compositionLocals: Any? = null
    var compositeKeyHash = 0
    var modifier: i_2 = i_2.a_5
    val children = mutableListOf<g_2>()

    companion object a_5 {
        fun a(): () -> g_2 = { g_2() }
        fun c(): g_2.(Any?) -> Unit = { measurePolicy = it }
        fun e(): g_2.(Any?) -> Unit = { compositionLocals = it }
        fun b(): g_2.(Int) -> Unit = { compositeKeyHash = it }
        fun d(): g_2.(i_2) -> Unit = { modifier = it }
    }
}

/** Emits node with modifier into composer, composing content inside it. */
internal inline fun m_2.emitNode(node: g_2, modifier: i_2, content: () -> Unit) {
    H()
    if (f()) K { node } else q()
    F1_2.b(F1_2.a(this), modifier, g_2.a_5.d())
    content()
    t()
}
