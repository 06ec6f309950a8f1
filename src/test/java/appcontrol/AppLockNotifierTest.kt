package appcontrol

import kotlinx.coroutines.runBlocking
import ma.ionic.app.ShellFixtures
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.ExemptedApplication
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.ObjectBoxManager
import ma.ionic.app.database.objectbox.RestPeriod
import ma.ionic.app.database.objectbox.SessionType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLockNotifierTest {
    companion object {
        /**
         * The whole class is skipped where the store cannot load.
         */
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    private val game = "com.example.game"
    private val reader = "com.example.reader"
    private val settings = "com.example.settings"
    /**
     * Each blocked() list follows this order. The first two are the own app and an input method,
     * which are never blocked.
     */
    private val apps = listOf("io.mrarthur.app", "com.google.android.inputmethod.latin", settings, game, reader)

    private fun blocked(): List<Boolean> = runBlocking {
        apps.map { AppLockNotifier.isAppBlocked(RuntimeEnvironment.getApplication(), it) }
    }

    private fun exempt(packageName: String, category: SessionType, blocked: Boolean = false, alwaysAccessible: Boolean = false) {
        val exemption = ExemptedApplication(packageName = packageName, blocked = blocked, toCategory = category,
            isAlwaysAccessible = alwaysAccessible)
        // The exemption must belong to the current attendee to apply.
        exemption.attendee.target = AttendeeBoxService.getCurrent()
        ObjectBoxManager.getBoxStore().boxFor(ExemptedApplication::class.java).put(exemption)
    }

    private fun mayUse(entertainment: Boolean, educational: Boolean) =
        AttendeeBoxService.update(AttendeeBoxService.getCurrent()!!) {
            it.canUseEntertainment = entertainment
            it.canUseEducational = educational
        }

    @Test
    fun isAppBlockedFollowsModeCategoryExemptionAndRestRules() {
        ShellFixtures.app(game, SessionType.ENTERTAINMENT)
        ShellFixtures.app(reader, SessionType.EDUCATIONAL)
        ShellFixtures.app(settings, SessionType.SYSTEM)

        // Attendee: each category is blocked without its permission; the own app, input methods
        // and system apps never are.
        ShellFixtures.attendee(AttendeeRole.ATTENDEE)
        mayUse(entertainment = false, educational = true)
        // Only the game is blocked, because entertainment is not allowed.
        assertEquals(listOf(false, false, false, true, false), blocked())
        mayUse(entertainment = true, educational = false)
        assertEquals(listOf(false, false, false, false, true), blocked())

        // The app in front is the own app: nothing is blocked.
        GlobalConfigBoxService.updateConfig { it.applicationIsInForeground = true }
        assertEquals(listOf(false, false, false, false, false), blocked())
        GlobalConfigBoxService.updateConfig { it.applicationIsInForeground = false }

        // Exemptions: a new category overrides the stored one; an explicit block wins.
        exempt(reader, SessionType.NEUTRAL)
        exempt(game, SessionType.ENTERTAINMENT, blocked = true)
        // The reader, now NEUTRAL, passes even though educational is off. The game is blocked by
        // its exemption although entertainment is allowed.
        assertEquals(listOf(false, false, false, true, false), blocked())

        // Shared mode: only the stored category and the permissions count, not exemptions.
        GlobalConfigBoxService.updateConfig { it.deviceMode = AttendeeRole.SHARED }
        // Shared mode ignores exemptions: the reader is educational again and blocked, and the
        // game's explicit block no longer applies.
        assertEquals(listOf(false, false, false, false, true), blocked())

        // Observer mode: nothing is blocked.
        GlobalConfigBoxService.updateConfig { it.deviceMode = AttendeeRole.OBSERVER }
        assertEquals(listOf(false, false, false, false, false), blocked())

        // Rest period (all day here): only an effectively accessible exemption lets an app through.
        ShellFixtures.attendee(AttendeeRole.ATTENDEE, RestPeriod.CUSTOM)
        exempt(reader, SessionType.NEUTRAL, alwaysAccessible = true)
        // The reader gets through by its always-accessible exemption. The game keeps its explicit
        // block.
        assertEquals(listOf(false, false, false, true, false), blocked())
    }
}
