// Stands in for the Compose runtime's ComposableLambdaKt (h0.c_2 in the minified Intercom SDK).
package h0

import Z.m_2

object c_2 {
    /** rememberComposableLambda: the block remembered under key. */
    @Suppress("UNCHECKED_CAST")
    fun <T> e(key: Int, tracked: Boolean, block: T, composer: m_2, changed: Int): T {
        val remembered = composer.C()
        // Only the first block is ever returned here, and later blocks are dropped. Compose
        // instead updates the remembered lambda with each new block.
        if (remembered !== m_2.Empty) return remembered as T
        composer.r(block)
        return block
    }
}
