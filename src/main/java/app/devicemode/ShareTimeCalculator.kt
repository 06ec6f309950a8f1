/*
 * Splits the entertainment allowance into steps that educational progress unlocks. The commitment
 * is cut into 300-second sessions. The allowance, minus a morning advance, is granted in
 * proportion to the completed sessions, and the index of the next session to reach is reported.
 * calculateTimeLeft drives both private helpers, and all values are in seconds.
 */
package app.devicemode

import kotlin.math.ceil

object ShareTimeCalculator {
    fun calculateTimeLeft(parameters: GetMissionDataParameter): RestPeriodWindow {
        // With no positive commitment, the whole allowance is granted at once, with no morning
        // advance.
        if (parameters.educationalScreenTimeSecondCommitment <= 0) {
            return RestPeriodWindow(
                entertainmentTimeRemaining = parameters.entertainmentScreenTimeSecondAllowed,
                restPeriodWindowIndex = 0,
                entertainmentTimeRemainingMorning = 0
            )
        }

        val sessionCount = calculateSessionCount(parameters)
        val morningAdvance = calculateMorningAdvance(
            GetMorningAdvanceParameter(
                morningAdvancePercent = parameters.morningAdvancePercent,
                entertainmentScreenTimeSecondAllowed = parameters.entertainmentScreenTimeSecondAllowed,
                educationalScreenTimeSecondCommitment = parameters.educationalScreenTimeSecondCommitment
            )
        )

        // Each session needs 300 more educational seconds; the last one needs the full commitment
        var currentSession = 0
        var sessionStartSeconds = 0
        for (session in 1..sessionCount) {
            val sessionEducationalTime = if (session == sessionCount) {
                parameters.educationalScreenTimeSecondCommitment
            } else {
                sessionStartSeconds + 300
            }
            // Keeps the highest session whose threshold is met. Example: a commitment of 1200 and
            // 650 seconds spent give thresholds 300, 600, 900 and 1200, so currentSession is 2.
            if (parameters.educationalScreenTimeSecondSpent >= sessionEducationalTime) {
                currentSession = session
            }
            sessionStartSeconds += 300
        }

        val totalEntertainmentAllowed = parameters.entertainmentScreenTimeSecondAllowed - morningAdvance
        // Continuing the example with an allowance of 3600 and 10 percent: the advance is 360, the
        // total 3240, and the grant is ceil(3240·2/4) = 1620 with window index 3. Once all
        // sessions are completed, the index stays at sessionCount.
        val entertainmentTimeRemaining = if (currentSession == sessionCount) {
            totalEntertainmentAllowed
        } else {
            ceil(totalEntertainmentAllowed.toDouble() * currentSession.toDouble() / sessionCount.toDouble())
                .toInt()
        }

        return RestPeriodWindow(
            entertainmentTimeRemaining = entertainmentTimeRemaining,
            restPeriodWindowIndex = if (currentSession == sessionCount) currentSession else currentSession + 1,
            entertainmentTimeRemainingMorning = morningAdvance
        )
    }

    /**
     * A percent above 0 takes that share of the allowance, rounded up. Otherwise the advance is
     * 300 for allowances of 1800 or more, and 15 percent rounded up below that, so 1000 gives 150.
     */
    private fun calculateMorningAdvance(parameters: GetMorningAdvanceParameter): Int {
        val percent = parameters.morningAdvancePercent ?: return 0
        if (parameters.entertainmentScreenTimeSecondAllowed <= 0 || parameters.educationalScreenTimeSecondCommitment <= 0) {
            return 0
        }
        return if (percent > 0) {
            ceil(parameters.entertainmentScreenTimeSecondAllowed.toDouble() / 100.0 * percent.toDouble()).toInt()
        } else if (parameters.entertainmentScreenTimeSecondAllowed >= 1800) {
            300
        } else {
            ceil(parameters.entertainmentScreenTimeSecondAllowed.toDouble() * 0.15).toInt()
        }
    }

    private fun calculateSessionCount(parameters: GetMissionDataParameter): Int {
        // Counts whole 300-second blocks, with a minimum of 1: 1000 gives 3, and 200 gives 1.
        val raw = parameters.educationalScreenTimeSecondCommitment.toDouble() / 300
        return raw.toInt().coerceAtLeast(1)
    }
}
