// Stands in for the Compose runtime's Updater (Z.F1_2 in the minified Intercom SDK): sets values on the node
// being composed.
package Z

import K0.g_2

object F1_2 {
    /** Updater constructor: an Updater is its composer. */
    fun a(composer: m_2): m_2 = composer

    /** set: applies block when the value is new. */
    fun <T> b(updater: m_2, value: T, block: g_2.(T) -> Unit) {
        if (updater.f() || updater.C() != value) {
            updater.r(value)
            updater.m(value, block)
        }
    }
}
