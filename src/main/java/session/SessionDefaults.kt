package session

import java.util.Calendar
import java.util.TimeZone

/**
 * Clock and time-zone values that new day snapshots and sessions start from, read from the
 * device's default time zone at the moment of the call.
 *
 * Units: "UTC" instants are epoch milliseconds (the unit of usage and accessibility event
 * timestamps, which a session's lastUsageAppEventTimestamp is seeded from); "GMT" values are the
 * local wall clock as epoch seconds, i.e. UTC seconds plus secondFromGMT, so that
 * `getCurrentTimeInSeconds() + secondFromGMT >= endsAtGMT` tells that the local day has ended.
 */
object SessionDefaults {

    /**
     * The current local day: it starts at local midnight and ends 24 hours later.
     */
    data class DayWindow(
        val startAtUTC: Long,
        val startAtGMT: Long,
        val endsAtGMT: Long,
        val secondFromGMT: Int
    )

    /**
     * The value is truncated to whole seconds.
     */
    fun getCurrentTimeInSeconds(): Long = System.currentTimeMillis() / 1000

    /** Offset of the default time zone from GMT at this moment, daylight saving included. */
    fun getSecondsFromGMT(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000

    fun timeZone(): String = TimeZone.getDefault().id

    fun timeZoneDescription(): String {
        val zone = TimeZone.getDefault()
        return zone.getDisplayName(zone.inDaylightTime(java.util.Date()), TimeZone.LONG)
    }

    fun startAtUtc(): Long = System.currentTimeMillis()

    /**
     * For example, 1,000,000 s UTC at an offset of +7200 gives 1,007,200.
     */
    fun startAtGmt(): Long = getCurrentTimeInSeconds() + getSecondsFromGMT()

    fun currentDayWindow(): DayWindow {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startAtUTC = calendar.timeInMillis
        val secondFromGMT = getSecondsFromGMT()
        val startAtGMT = startAtUTC / 1000 + secondFromGMT
        // Calendar uses the default zone, so startAtUTC is local midnight in epoch milliseconds.
        // In UTC+2, local midnight is 22:00 UTC the previous day, and adding 7200 gives midnight
        // written as if it were UTC. The end is always start + 86400, even on a daylight-saving
        // day. The offset is the current one, not midnight's.
        return DayWindow(startAtUTC, startAtGMT, startAtGMT + 24 * 60 * 60, secondFromGMT)
    }
}
