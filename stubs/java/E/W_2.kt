// Stands in for Compose foundation's Spacer (E.W_2 in the minified Intercom SDK): an empty node sized by its
// modifier.
package E

import K0.emitNode
import Z.m_2
import l0.i_2

object W_2 {
    fun a(modifier: i_2, composer: m_2, changed: Int) = composer.emitNode(K0.g_2("Spacer"), modifier) {}
}
