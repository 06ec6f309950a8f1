package app.devicemode

/**
 * Result of the time-left calculation: the entertainment seconds unlocked so far, the index of the
 * 300-second educational step under way, and the morning advance included in the unlocked time.
 */
data class RestPeriodWindow(
    val entertainmentTimeRemaining: Int,
    val restPeriodWindowIndex: Int,
    val entertainmentTimeRemainingMorning: Int
)
