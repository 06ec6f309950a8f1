package blocking

import app.R

/**
 * Why the overlay blocks the screen; each reason carries its words from res/values/strings.xml.
 */
enum class BlockReason(val message: Int) {
    /**
     * The value is a string resource id for setText, not the text itself.
     */
    SCREEN_TIME_BLOCKED(R.string.overlay_screen_time_blocked),
    PIP_BLOCKED(R.string.overlay_pip_blocked),
    MULTI_WINDOW_BLOCKED(R.string.overlay_multi_window_blocked)
}
