// Stands in for Compose UI's ComposedModifierKt (l0.h_2 in the minified Intercom SDK).
package l0

import Z.m_2

object h_2 {
    /** materializeModifier: no composed modifiers exist here, so the modifier is already material. */
    fun e(composer: m_2, modifier: i_2): i_2 = modifier
}
