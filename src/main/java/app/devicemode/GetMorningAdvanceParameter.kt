/*
 * Inputs to the morning-advance calculation; a null percent gives zero advance.
 */
package app.devicemode

data class GetMorningAdvanceParameter(
    val morningAdvancePercent: Int?,
    val entertainmentScreenTimeSecondAllowed: Int,
    val educationalScreenTimeSecondCommitment: Int
)
