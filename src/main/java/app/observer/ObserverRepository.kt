package app.observer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the UUID of the observer account the device is linked to, so whoever watches it sees a
 * switch to another observer as it happens.
 */
object ObserverRepository {
    /**
     * Null until the first update; nothing here sets it back to null.
     */
    private val observerUUIDState = MutableStateFlow<String?>(null)

    val observerUUID: StateFlow<String?> = observerUUIDState.asStateFlow()

    fun updateObserverUUID(uuid: String) {
        // StateFlow skips equal values, so setting the same UUID again notifies no collector.
        observerUUIDState.value = uuid
    }
}
