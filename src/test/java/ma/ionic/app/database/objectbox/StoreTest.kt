package ma.ionic.app.database.objectbox

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import io.objectbox.kotlin.boxFor
import ma.ionic.app.StoreAvailability
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.TimeZone

/**
 * Time rules and the store on the real ObjectBox store, through the box services as the app calls them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
    }

    /**
     * A getter, because Robolectric gives each test a fresh application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val store get() = ObjectBoxManager.getBoxStore()
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun openEmptyStore() {
        // The store outlives a single test, so every box is emptied. Each test then starts from no
        // rows.
        ObjectBoxManager.init(context)
        store.removeAllObjects()
    }

    /**
     * Only uuid, name and the entertainment allowance vary. The 10 is read back as
     * morningAdvancePercent, LAUNCHED as firstMissionState, and CUSTOM as restPeriod.
     */
    private fun args(uuid: String, name: String = "Ann", allowed: Int = 3600) = CreateOrUpdateAttendeeArgs(
        uuid, "token", name, "ann@example.com", allowed, 1200, false, 10, MissionState.LAUNCHED, 2, 500,
        RestPeriod.CUSTOM, 22, 7, 30, 15
    )

    /** Attendee selected in the config, read back as the app reads it. */
    private fun selectAttendee(uuid: String, role: AttendeeRole): Attendee {
        AttendeeBoxService.createOrUpdate(args(uuid))
        // getCurrent() resolves through selectedAttendeeUUID, so the uuid is selected here
        // together with the mode.
        GlobalConfigBoxService.updateConfig { it.deviceMode = role; it.selectedAttendeeUUID = uuid }
        return AttendeeBoxService.getCurrent()!!
    }

    @Test
    fun configIsOneRowCreatedWithDefaultsAndUpdated() {
        // The first read creates the row, with OBSERVER mode and isFirstInstall set.
        val first = GlobalConfigBoxService.getConfig()
        assertEquals(AttendeeRole.OBSERVER, first.deviceMode)
        assertTrue(first.isFirstInstall)
        val before = first.updatedAt.time

        GlobalConfigBoxService.updateConfig {
            it.deviceMode = AttendeeRole.SHARED
            it.selectedAttendeeUUID = "a-1"
            it.applicationIsInForeground = true
            it.pipIsToHandle = true
            it.userIsOver13 = true
            it.isFirstInstall = false
        }

        // The box is read directly to prove that updateConfig changed the one row instead of
        // adding another.
        val stored = store.boxFor<GlobalConfig>().all
        assertEquals(1, stored.size)
        val config = stored.single()
        assertEquals(first.appIdentifier, config.appIdentifier)
        assertEquals(AttendeeRole.SHARED, config.deviceMode)
        assertEquals("a-1", config.selectedAttendeeUUID)
        // userIsOver13 is nullable, hence the == true.
        assertTrue(config.applicationIsInForeground && config.pipIsToHandle && config.userIsOver13 == true)
        assertFalse(config.isFirstInstall)
        // >= because the update can land in the same millisecond as the first read.
        assertTrue(config.updatedAt.time >= before)
        assertEquals(config, GlobalConfigBoxService.getConfig())
    }

    @Test
    fun attendeeIsCreatedOrUpdatedByUuidAndFoundWithRelations() {
        val created = AttendeeBoxService.createOrUpdate(args("a-1"))!!
        // The same uuid updates in place. The id, the row count of 1 and createdAt all stay.
        val updated = AttendeeBoxService.createOrUpdate(args("a-1", name = "Bea", allowed = 1800))!!
        assertEquals(created.id, updated.id)
        assertEquals(1, AttendeeBoxService.attendeeBox().count())

        // no attendee selected yet
        assertNull(AttendeeBoxService.getCurrent())
        AttendeeDaySnapshotBoxService.createSnapshot(updated)
        ShareSessionBoxService.createSession(CreateShareSessionArgs(updated, "s-1", 600, 1200), context)
        // The application is linked through its to-one target. It shows up in the attendee's
        // exemptedApplications list.
        store.boxFor<ExemptedApplication>().put(ExemptedApplication(packageName = "com.game", blocked = true).apply {
            attendee.target = updated
        })
        GlobalConfigBoxService.updateConfig { it.selectedAttendeeUUID = "a-1" }

        val current = AttendeeBoxService.getCurrent()!!
        assertEquals("Bea", current.name)
        assertEquals(1800, current.entertainmentSecondAllowed)
        assertEquals(MissionState.LAUNCHED, current.firstMissionState)
        assertEquals(RestPeriod.CUSTOM, current.restPeriod)
        // Integer.valueOf because morningAdvancePercent is read as a boxed nullable Int.
        assertEquals(Integer.valueOf(10), current.morningAdvancePercent)
        assertEquals(created.createdAt, current.createdAt)
        assertEquals(1, current.daySnapshots.size)
        assertEquals("s-1", current.shareSessions.single().shareUUID)
        assertTrue(current.exemptedApplications.single().blocked)
        // Lookup by uuid is case-sensitive.
        assertNull(AttendeeBoxService.findByUuid("A-1"))
    }

    @Test
    fun daySnapshotRollsOverWhenTheDayHasEnded() {
        val attendee = AttendeeBoxService.createOrUpdate(args("a-1"))!!
        // no snapshot yet counts as a day that has ended
        assertTrue(attendee.hasReachedDailyLimit())

        val snapshot = AttendeeDaySnapshotBoxService.getOrCreateSnapshot(AttendeeBoxService.findByUuid("a-1")!!)
        // The snapshot bounds are in local seconds. For example, at UTC+2 secondFromGMT is 7200,
        // so nowLocal is now in seconds plus 7200.
        val nowLocal = System.currentTimeMillis() / 1000 + snapshot.secondFromGMT
        assertTrue(snapshot.startAtGMT <= nowLocal && nowLocal < snapshot.endsAtGMT)
        // A snapshot spans exactly 86,400 s.
        assertEquals(24 * 60 * 60L, snapshot.endsAtGMT - snapshot.startAtGMT)
        assertEquals(TimeZone.getDefault().id, snapshot.dateTimeZone)

        val sameDay = AttendeeBoxService.findByUuid("a-1")!!
        assertFalse(sameDay.hasReachedDailyLimit())
        // On the same day, getOrCreateSnapshot returns the existing row instead of adding one.
        assertEquals(snapshot.id, AttendeeDaySnapshotBoxService.getOrCreateSnapshot(sameDay).id)

        // Ending the snapshot one second before nowLocal makes it a day that has ended, so the
        // next call creates a new row.
        AttendeeDaySnapshotBoxService.updateSnapshot(snapshot) { it.endsAtGMT = nowLocal - 1 }
        val nextDay = AttendeeDaySnapshotBoxService.getOrCreateSnapshot(AttendeeBoxService.findByUuid("a-1")!!)
        assertNotEquals(snapshot.id, nextDay.id)
        // latestDaySnapshot follows the newest snapshot.
        assertEquals(nextDay.id, AttendeeBoxService.findByUuid("a-1")!!.latestDaySnapshot!!.id)
    }

    @Test
    fun sessionsAreLinkedToTheirSnapshotOrAttendee() {
        val attendee = AttendeeBoxService.createOrUpdate(args("a-1"))!!
        val snapshot = AttendeeDaySnapshotBoxService.createSnapshot(attendee)
        AttendeeDaySnapshotBoxService.updateSnapshot(snapshot) { it.multiDeviceEducationalSecond = 900 }
        val session = DaySnapshotSessionBoxService.createSession(snapshot, context)
        // A new session's last usage event timestamp starts at its start time.
        assertEquals(session.startAtUTC, session.lastUsageAppEventTimestamp)
        DaySnapshotSessionBoxService.updateSession(session) { it.localEducationalSecond = 300; it.localEntertainmentSecond = 1000 }

        val day = AttendeeBoxService.findByUuid("a-1")!!.latestDaySnapshot!!.latestSession!!
        assertEquals(session.id, day.id)
        // Each max is the larger of the local and the multi-device figure. Educational is max(300,
        // 900) = 900. Entertainment is 1000 from local, since no multi-device figure was set.
        assertEquals(900, day.maxEducationalSecond)
        assertEquals(1000, day.maxEntertainmentSecond)

        // In CreateShareSessionArgs the third value is the educational commitment (600) and the
        // fourth the entertainment allowance (1200).
        val share = ShareSessionBoxService.createSession(CreateShareSessionArgs(attendee, "s-1", 600, 1200), context)
        ShareSessionBoxService.updateSession(share) { it.localEducationalSecond = 42 }
        val stored = AttendeeBoxService.findByUuid("a-1")!!.latestShareSession!!
        assertEquals(1200, stored.entertainmentSecondAllowed)
        assertEquals(600, stored.educationalSecondCommitment)
        assertEquals(42, stored.localEducationalSecond)
        assertEquals(stored.startAtUTC, stored.lastUsageAppEventTimestamp)
        assertEquals(attendee.id, stored.attendee.targetId)
    }

    @Test
    fun eventsOlderThanThreeDaysAreRemovedWhenASnapshotOrShareIsMade() {
        val attendee = AttendeeBoxService.createOrUpdate(args("a-1"))!!
        val accessibility = store.boxFor<AccessibilityEvent>()
        val usage = store.boxFor<AppUsageEvent>()
        val now = System.currentTimeMillis()
        for (make in listOf<() -> Unit>(
            { AttendeeDaySnapshotBoxService.createSnapshot(attendee) },
            { ShareSessionBoxService.createSession(CreateShareSessionArgs(attendee, "s-1", 0, 0), context) }
        )) {
            // Both boxes are cleared each round, so each maker is checked on its own.
            accessibility.removeAll(); usage.removeAll()
            // Events 4 days old fall past the three-day cutoff. Events 2 days old stay.
            listOf(now - 4 * day, now - 2 * day).forEach {
                accessibility.put(AccessibilityEvent(packageName = "p", timeStamp = it))
                usage.put(AppUsageEvent(packageName = "p", timeStamp = it, computedId = "p-$it"))
            }
            make()
            assertEquals(listOf(now - 2 * day), accessibility.all.map { it.timeStamp })
            assertEquals(listOf(now - 2 * day), usage.all.map { it.timeStamp })
        }
    }

    @Test
    fun eventsAreStoredUnderTheSessionOfTheCurrentMode() {
        fun event() = AccessibilityEvent(packageName = "com.game", eventType = 32, timeStamp = System.currentTimeMillis())
        val events = store.boxFor<AccessibilityEvent>()

        // observer mode, or attendee mode without a session, store nothing
        assertNull(AccessibilityEventBoxService.insertForCurrentMode(event()))
        val attendee = selectAttendee("a-1", AttendeeRole.ATTENDEE)
        // An attendee is selected, but no day session exists yet.
        assertNull(AccessibilityEventBoxService.insertForCurrentMode(event()))
        assertEquals(0, events.count())

        val snapshot = AttendeeDaySnapshotBoxService.createSnapshot(attendee)
        val session = DaySnapshotSessionBoxService.createSession(snapshot, context)
        // Once a day session exists, the event is linked to it and appears in its backlink.
        val stored = AccessibilityEventBoxService.insertForCurrentMode(event())!!
        assertEquals(session.id, stored.daySnapshotSession.targetId)
        assertEquals(listOf(stored.id), store.boxFor<DaySnapshotSession>().get(session.id).accessibilityEvents.map { it.id })
        assertEquals(listOf(stored.id), AccessibilityEventBoxService.findByDaySnapshotSession(session).map { it.id })

        GlobalConfigBoxService.updateConfig { it.deviceMode = AttendeeRole.SHARED }
        // In shared mode the day session is not used. Without a share session nothing is stored.
        assertNull(AccessibilityEventBoxService.insertForCurrentMode(event()))
        val share = ShareSessionBoxService.createSession(CreateShareSessionArgs(attendee, "s-1", 0, 0), context)
        val shared = AccessibilityEventBoxService.insertForCurrentMode(event())!!
        assertEquals(listOf(shared.id), store.boxFor<ShareSession>().get(share.id).accessibilityEvents.map { it.id })
        assertEquals(listOf(shared.id), AccessibilityEventBoxService.findByShareSession(share).map { it.id })
        // Both events stay, one under each session.
        assertEquals(2, events.count())
    }

    @Test
    fun appPackagesAreUniqueByNameAndFoundByNameOrServerId() {
        fun make(packageName: String) = AppPackageBoxService.createAppPackage(
            0, "Game", packageName, SessionType.ENTERTAINMENT, null, false, true, 12, false
        )
        val game = AppPackageBoxService.insertAppPackage(make("com.game"))!!
        // A second insert with the same package name returns null and stores nothing.
        assertNull(AppPackageBoxService.insertAppPackage(make("com.game")))
        // Only com.tv gets a server id, so findWithoutServerId lists com.game alone.
        AppPackageBoxService.insertAppPackage(make("com.tv").apply { serverId = 77 })

        assertEquals(2, AppPackageBoxService.getAll().size)
        val found = AppPackageBoxService.findByPackageName("com.game")!!
        assertEquals(game.id, found.id)
        assertEquals(SessionType.ENTERTAINMENT, found.category)
        assertTrue(found.containsExplicitContent && !found.containsAdultContent)
        assertEquals("com.tv", AppPackageBoxService.findByServerId(77L)!!.packageName)
        assertEquals(listOf("com.game"), AppPackageBoxService.findWithoutServerId().map { it.packageName })

        val path = AppPackageBoxService.saveIcon(context, ColorDrawable(Color.RED), "com.game")!!
        val png = File(path).readBytes()
        // Icons are written under filesDir/app_package_icons.
        assertTrue(path.startsWith(File(context.filesDir, "app_package_icons").path))
        // The file starts with the PNG signature bytes 0x89 'P' 'N' 'G'.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
    }
}
