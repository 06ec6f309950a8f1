// Stands in for Compose Material 3's Scaffold (W.u0_2 in the minified Intercom SDK): a node with the top bar,
// the content and the bottom bar in it. It does not measure, so the content gets no padding.
package W

import E.L_2
import K0.emitNode
import Z.m_2
import l0.i_2

object u0_2 {
    fun a(
        modifier: i_2?,
        topBar: (m_2, Int) -> Unit,
        bottomBar: (m_2, Int) -> Unit,
        snackbarHost: ((m_2, Int) -> Unit)?,
        floatingActionButton: ((m_2, Int) -> Unit)?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: Any?,
        content: (L_2, m_2, Int) -> Unit,
        composer: m_2,
        changed: Int,
        default: Int,
    ) = composer.emitNode(K0.g_2("Scaffold", containerColor), if (default and 1 != 0 || modifier == null) i_2.a_5 else modifier) {
        topBar(composer, 0)
        content(L_2(0f, 0f, 0f, 0f), composer, 0)
        bottomBar(composer, 0)
    }
}
