package usage

/**
 * A session's foreground seconds so far: entertainment, educational, and every category together.
 */
data class SessionUsage(
    val entertainmentSecond: Int,
    val educationalSecond: Int,
    val allCategoriesSecond: Int
)
