/*
 * Inputs to ShareTimeCalculator.calculateTimeLeft, in seconds, with an optional morning
 * percentage.
 */
package app.devicemode

data class GetMissionDataParameter(
    val educationalScreenTimeSecondCommitment: Int,
    val educationalScreenTimeSecondSpent: Int,
    val entertainmentScreenTimeSecondAllowed: Int,
    val morningAdvancePercent: Int?
)
