/*
 * Decides whether the device's current local time falls inside the rest period. The window comes
 * from a fixed preset or from custom hours and minutes, converted to minutes since midnight.
 */
package app.devicemode

import ma.ionic.app.database.objectbox.RestPeriod
import java.util.Date

object RestPeriodCalculator {
    fun hasRestPeriod(restPeriod: RestPeriod): Boolean =
        restPeriod != RestPeriod.NO_REST && restPeriod != RestPeriod.NOT_SET_YET

    /**
     * Covers presets only; every other value, CUSTOM included, maps to an empty 00:00–00:00 range.
     */
    fun getRestPeriodWindow(restPeriod: RestPeriod): RestPeriodRange = when (restPeriod) {
        RestPeriod.REST_23_TO_06 -> RestPeriodRange(23, 0, 6, 0)
        RestPeriod.REST_21_TO_07 -> RestPeriodRange(21, 0, 7, 0)
        RestPeriod.REST_19_TO_08 -> RestPeriodRange(19, 0, 8, 0)
        else -> RestPeriodRange(0, 0, 0, 0)
    }

    fun isInRestPeriod(args: RestPeriodArgs): Boolean {
        if (!hasRestPeriod(args.restPeriod)) return false

        val range = if (args.restPeriod == RestPeriod.CUSTOM) {
            RestPeriodRange(
                args.customRestPeriodFromHour,
                args.customRestPeriodFromMinute,
                args.customRestPeriodToHour,
                args.customRestPeriodToMinute
            )
        } else {
            getRestPeriodWindow(args.restPeriod)
        }

        // Negative hours count as 0. Example: REST_23_TO_06 gives a start of 1380 and an end of
        // 360, so the window wraps past midnight. 02:00 (120) then matches, while 22:00 (1320)
        // does not.
        val startMinutes = (range.fromHour.takeIf { it > 0 } ?: 0) * 60 + range.fromMinute
        var endMinutes = (range.toHour.takeIf { it > 0 } ?: 0) * 60 + range.toMinute
        // An end of 00:00 stands for the end of the day
        if (range.toHour == 0 && range.toMinute == 0) {
            endMinutes = 24 * 60
        }

        val sameDay = startMinutes < endMinutes
        val now = Date()
        val nowMinutes = now.hours * 60 + now.minutes

        // A window that wraps past midnight matches on either side of it
        return if (sameDay) {
            // Both ends are inclusive. A custom 00:00 to 00:00 becomes 0..1440 and therefore
            // always matches.
            nowMinutes in startMinutes..endMinutes
        } else {
            nowMinutes >= startMinutes || nowMinutes <= endMinutes
        }
    }
}
