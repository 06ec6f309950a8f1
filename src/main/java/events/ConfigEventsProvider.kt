package events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Config events: the app emits one each time it comes to the front, so whatever depends on the
 * stored config can collect events() and read it again.
 */
object ConfigEventsProvider {
    /**
     * One buffer slot keeps tryEmit from failing while a collector lags; no replay.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun events(): MutableSharedFlow<Unit> = events
}
