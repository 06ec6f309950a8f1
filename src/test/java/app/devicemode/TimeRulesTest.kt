package app.devicemode

import ma.ionic.app.database.objectbox.Attendee
import ma.ionic.app.database.objectbox.RestPeriod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

/**
 * Time rules: the time-left split and the rest window.
 */
class TimeRulesTest {
    private val zone: TimeZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Sets the local clock that RestPeriodCalculator reads (now, in the default time zone) to
     * hour:minute, by choosing the zone's offset from UTC.
     */
    private fun at(hour: Int, minute: Int): Unit {
        // keep clear of a minute change between setting the zone and the check
        while (System.currentTimeMillis() / 1000 % 60 >= 58) Thread.sleep(100)
        // This is the current minute of the UTC day, from 0 to 1439.
        val utcMinute = (System.currentTimeMillis() / 60_000 % 1440).toInt()
        // At 10:20 UTC (620), a target of 23:30 (1410) gives 790, which is GMT+13:10. A target of
        // 05:00 gives floorMod(-320) = 1120, which is GMT+18:40. The offset always stays between 0
        // and 1439.
        val offset = Math.floorMod(hour * 60 + minute - utcMinute, 1440)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+%02d:%02d".format(offset / 60, offset % 60)))
    }

    private fun rest(period: RestPeriod, from: Pair<Int, Int> = 0 to 0, to: Pair<Int, Int> = 0 to 0) =
        RestPeriodCalculator.isInRestPeriod(RestPeriodArgs(period, from.first, from.second, to.first, to.second))

    private fun restAt(hour: Int, minute: Int, period: RestPeriod, from: Pair<Int, Int> = 0 to 0, to: Pair<Int, Int> = 0 to 0): Boolean {
        at(hour, minute)
        return rest(period, from, to)
    }

    @Test
    fun shareTimeWorkedExamples() {
        fun left(commitment: Int, spent: Int, allowed: Int, percent: Int?) =
            ShareTimeCalculator.calculateTimeLeft(GetMissionDataParameter(commitment, spent, allowed, percent))

        // commitment 1000: thresholds 300, 600, 1000; 650 spent reaches step 2 of 3; the morning
        // advance is 300 of an allowance of 3600, leaving 3300, of which 2/3 are unlocked
        assertEquals(RestPeriodWindow(2200, 3, 300), left(1000, 650, 3600, 0))
        // With the full commitment all 3 steps are reached, so the whole 3300 is unlocked.
        assertEquals(RestPeriodWindow(3300, 3, 300), left(1000, 1000, 3600, 0))
        // no commitment: the whole allowance, no advance
        assertEquals(RestPeriodWindow(3600, 0, 0), left(0, 0, 3600, 50))
        // percent advance; null percent: none; small allowance: 15 %
        assertEquals(RestPeriodWindow(0, 1, 200), left(600, 0, 1000, 20))
        // 300 of 600 is step 1 of 2, so half of 1000 is unlocked.
        assertEquals(RestPeriodWindow(500, 2, 0), left(600, 300, 1000, null))
        // A percent of 0 on an allowance of 1000 gives 15 %, which is 150. Half of the remaining
        // 850 is 425.
        assertEquals(RestPeriodWindow(425, 2, 150), left(600, 300, 1000, 0))
        // under 600 seconds there is one step, reached only with the full commitment
        assertEquals(RestPeriodWindow(0, 1, 0), left(500, 499, 1000, null))
        // Only the full commitment of 500 unlocks the allowance.
        assertEquals(RestPeriodWindow(1000, 1, 0), left(500, 500, 1000, null))
    }

    @Test
    fun restPeriodPresets() {
        assertTrue(restAt(23, 30, RestPeriod.REST_23_TO_06))
        assertTrue(restAt(5, 0, RestPeriod.REST_23_TO_06))
        assertFalse(restAt(12, 0, RestPeriod.REST_23_TO_06))
        assertTrue(restAt(21, 0, RestPeriod.REST_21_TO_07))
        assertTrue(restAt(7, 0, RestPeriod.REST_21_TO_07))
        // The end is inclusive to the minute: 07:00 is inside and 07:01 is not.
        assertFalse(restAt(7, 1, RestPeriod.REST_21_TO_07))
        assertTrue(restAt(19, 30, RestPeriod.REST_19_TO_08))
        assertFalse(restAt(18, 59, RestPeriod.REST_19_TO_08))
        // The local clock is set once, because these presets take no window.
        at(23, 30)
        assertFalse(rest(RestPeriod.NO_REST))
        assertFalse(rest(RestPeriod.NOT_SET_YET))
    }

    @Test
    fun restPeriodCustomWindows() {
        // same day
        assertTrue(restAt(14, 0, RestPeriod.CUSTOM, 13 to 15, 14 to 45))
        // 15:00 is past the 14:45 end.
        assertFalse(restAt(15, 0, RestPeriod.CUSTOM, 13 to 15, 14 to 45))
        // wrapping past midnight
        assertTrue(restAt(0, 30, RestPeriod.CUSTOM, 22 to 30, 1 to 15))
        // The start minute itself is inside the window.
        assertTrue(restAt(22, 30, RestPeriod.CUSTOM, 22 to 30, 1 to 15))
        assertFalse(restAt(1, 30, RestPeriod.CUSTOM, 22 to 30, 1 to 15))
        // an end at 00:00 is the end of the day
        assertTrue(restAt(23, 59, RestPeriod.CUSTOM, 20 to 0, 0 to 0))
        assertFalse(restAt(19, 59, RestPeriod.CUSTOM, 20 to 0, 0 to 0))
    }

    @Test
    fun attendeeRestPeriodUsesItsOwnFields() {
        val custom = Attendee(restPeriod = RestPeriod.CUSTOM, customRestPeriodFromHour = 21, customRestPeriodFromMinute = 30,
            customRestPeriodToHour = 6, customRestPeriodToMinute = 45)
        at(6, 40)
        // 06:40 is inside the attendee's 21:30–06:45 window but past the 06:00 end of the preset.
        assertTrue(custom.isInRestPeriod())
        assertFalse(custom.copy(restPeriod = RestPeriod.NO_REST).isInRestPeriod())
        assertFalse(custom.copy(restPeriod = RestPeriod.REST_23_TO_06).isInRestPeriod())
        at(21, 15)
        // 21:15 is before the custom window starts.
        assertFalse(custom.isInRestPeriod())
    }
}
