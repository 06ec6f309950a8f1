package ma.ionic.app.screen_time.app_usage

import ma.ionic.app.database.objectbox.SessionType

/**
 * One app's share of a session's usage, as kept in a session's dailyUsagesStatSnapshot (stored as
 * JSON by AppUsageListConverter, so every field has a default for Gson).
 */
data class AppUsage(
    val packageName: String = "",
    val category: SessionType = SessionType.UNDEFINED,
    val second: Int = 0
)
