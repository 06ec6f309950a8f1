package app.devicemode

/**
 * A rest window in local time, from fromHour:fromMinute to toHour:toMinute (it may wrap past midnight).
 */
data class RestPeriodRange(
    val fromHour: Int,
    val fromMinute: Int,
    val toHour: Int,
    val toMinute: Int
)
