// Stands in for the Compose runtime's LaunchedEffect (Z.P_2 in the minified Intercom SDK): launches block when
// its key is new to the composition.
package Z

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object P_2 {
    fun g(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: m_2, changed: Int) {
        // Unlike Compose, the job runs unconfined and is never cancelled.
        if (composer.U(key1)) CoroutineScope(Dispatchers.Unconfined).launch(block = block)
    }
}
