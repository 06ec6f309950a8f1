package app.devicemode

/**
 * Result of the time-left calculation: the entertainment seconds unlocked by the educational steps
 * done (the morning advance taken off), the index of the 300-second step under way, and the morning
 * advance.
 */
data class RestPeriodWindow(
    val entertainmentTimeRemaining: Int,
    val restPeriodWindowIndex: Int,
    val entertainmentTimeRemainingMorning: Int
) {
    /** All entertainment unlocked so far: the share earned by education plus the morning advance. */
    val entertainmentTimeLeft: Int
        get() = entertainmentTimeRemaining + entertainmentTimeRemainingMorning
}
