/*
 * A rest-period choice plus custom start and end hours and minutes, read by
 * RestPeriodCalculator.isInRestPeriod.
 */
package app.devicemode

import ma.ionic.app.database.objectbox.RestPeriod

data class RestPeriodArgs(
    val restPeriod: RestPeriod,
    val customRestPeriodFromHour: Int,
    val customRestPeriodFromMinute: Int,
    val customRestPeriodToHour: Int,
    val customRestPeriodToMinute: Int
)
