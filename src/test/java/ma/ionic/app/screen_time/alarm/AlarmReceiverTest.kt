package ma.ionic.app.screen_time.alarm

import android.app.AlarmManager
import android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED
import android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED
import android.app.usage.UsageStatsManager
import android.os.Looper
import app.devicemode.DeviceModeService
import app.devicemode.DeviceModeToSharedArgs
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.AppPackage
import ma.ionic.app.database.objectbox.AppPackageBoxService
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.AttendeeRole
import ma.ionic.app.database.objectbox.CreateOrUpdateAttendeeArgs
import ma.ionic.app.database.objectbox.DaySnapshotSessionBoxService
import ma.ionic.app.database.objectbox.ExemptedApplication
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.MissionState
import ma.ionic.app.database.objectbox.ObjectBoxManager
import ma.ionic.app.database.objectbox.RestPeriod
import ma.ionic.app.database.objectbox.SessionType
import ma.ionic.app.database.objectbox.ShareSessionBoxService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The alarm's broadcast: the current mode's sync against the backend stand-in, blocks, next alarm. */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()
        const val GAME = "com.example.game"
        const val LEARN = "com.example.learn"
        const val VIDEO = "com.example.video"
    }

    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
    private val standIn = BackendStandIn().start()

    @Before fun setUp() {
        // The port changes with every test, so the URL has to be set again before each one.
        System.setProperty("api.base.url", standIn.baseUrl)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The store outlives each test's app: no activity of this app is in front here.
        GlobalConfigBoxService.updateConfig { it.applicationIsInForeground = false }
        listOf(GAME to SessionType.ENTERTAINMENT, LEARN to SessionType.EDUCATIONAL, VIDEO to SessionType.ENTERTAINMENT)
            .forEach { (name, category) -> AppPackageBoxService.insertAppPackage(AppPackage(packageName = name, category = category)) }
    }

    @After fun stop() { standIn.stop(); System.clearProperty("api.base.url") }

    private fun backendAttendee(uuid: String, allowed: Int, commitment: Int) = standIn.load(Json.parseToJsonElement(
        """{"attendees":{"$uuid":{"token":"tok","entertainmentScreenTimeSecondAllowed":$allowed,
        "educationalScreenTimeSecondCommitment":$commitment,"totalSecondSavedFromBeginning":0,"isUnlimitedEducationalTime":false,
        "extraTimeOfferedSecond":0,"firstMissionState":"COMPLETED","numberOfShare":0,"morningAdvancePercent":null,
        "totalEntertainmentShareTimeSpent":0,"totalEducationalShareTimeSpent":0,"totalAllCategoriesShareTimeSpent":0,
        "snapshotCount":1,"trophyCount":0,"restPeriod":"NO_REST","customRestPeriodFromHour":0,"customRestPeriodFromMinute":0,
        "customRestPeriodToHour":0,"customRestPeriodToMinute":0}}}""").jsonObject)

    private fun args(uuid: String, allowed: Int, commitment: Int) = CreateOrUpdateAttendeeArgs(uuid, "tok", "Kid", "",
        allowed, commitment, false, 0, MissionState.COMPLETED, 0, 0, RestPeriod.NO_REST, 0, 0, 0, 0)

    /** Fires the pending alarm and waits for the receiver's sync to set the next one. */
    private fun fireAlarmAndWait() {
        // single() fails unless the mode switch left exactly one alarm pending.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // The fired alarm leaves the schedule, so a non-null peek means the receiver's sync has
        // set the next one. The sync runs off the main thread, so the main looper is stepped and
        // the thread sleeps until then or for 120 s at most.
        val deadline = System.currentTimeMillis() + 120_000
        while (alarms.peekNextScheduledAlarm() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        // Runs whatever the sync posted to the main looper after it scheduled the alarm.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depends on the receiver logging "blocking <package>" under tag DEBUG. If that text changes,
     * assertTrue(blocked(..)) fails and assertFalse(blocked(..)) passes whatever happens.
     */
    private fun blocked(pkg: String) = ShadowLog.getLogsForTag("DEBUG").any { it.msg.endsWith("blocking $pkg") }

    @Test
    fun attendeeAlarmCountsUsagePostsSavesBlocksAndSetsTheNextAlarm() {
        backendAttendee("att-16", allowed = 600, commitment = 0)
        assertTrue(DeviceModeService.toAttendee(args("att-16", 600, 0), app).success)
        ObjectBoxManager.getBoxStore().boxFor(ExemptedApplication::class.java)
            .put(ExemptedApplication(packageName = VIDEO, toCategory = SessionType.EDUCATIONAL)
                .apply { attendee.target = AttendeeBoxService.findByUuid("att-16") })
        val session = AttendeeBoxService.getCurrent()!!.latestDaySnapshot!!.latestSession!!
        // The session is moved one hour back so that every usage event below falls inside it.
        val start = System.currentTimeMillis() - 3_600_000
        DaySnapshotSessionBoxService.updateSession(session) { it.startAtUTC = start }
        usage.addEvent(LEARN, start + 200_000, ACTIVITY_PAUSED)   // in front since before the session: 200 s
        usage.addEvent(GAME, start + 300_000, ACTIVITY_RESUMED)
        usage.addEvent(GAME, start + 1_000_000, ACTIVITY_PAUSED)  // 700 s
        usage.addEvent(VIDEO, start + 1_100_000, ACTIVITY_RESUMED)
        usage.addEvent(VIDEO, start + 1_400_000, ACTIVITY_PAUSED) // 300 s, exempted as educational

        fireAlarmAndWait()

        val attendee = AttendeeBoxService.getCurrent()!!
        val saved = attendee.latestDaySnapshot!!.latestSession!!
        // 700 s of GAME; 200 s of LEARN plus 300 s of exempted VIDEO gives 500 s; 700 + 500 =
        // 1200.
        assertEquals(listOf(700, 500, 1200), listOf(saved.localEntertainmentSecond, saved.localEducationalSecond, saved.localAllCategoriesSecond))
        val post = standIn.heldPosts().single()
        // With a commitment of 0, all 600 allowed seconds are unlocked, even though 700 s were
        // spent.
        assertEquals(listOf(700, 500, 600), listOf("entertainmentSecondSpent", "educationalSecondSpent", "entertainmentUnlockedTimeSecond")
            .map { post.getValue(it).jsonPrimitive.int })
        // The reply's multi-device totals are merged into the snapshot.
        assertEquals(700, attendee.latestDaySnapshot!!.multiDeviceEntertainmentSecond)
        // 600 allowed minus 700 spent would be -100; the time left stays at 0.
        assertEquals(0, attendee.entertainmentTimeLeft)
        assertFalse(attendee.canUseEntertainment)
        assertTrue(attendee.canUseEducational)
        assertTrue(blocked(GAME))
        assertFalse(blocked(LEARN) || blocked(VIDEO))
        assertTrue(alarms.peekNextScheduledAlarm()!!.triggerAtMs - System.currentTimeMillis() in 30_000..60_000)
    }

    @Test
    fun sharedAlarmSyncsTheShareWithItsOwnLimits() {
        // The server's 3600 s and 1800 s differ from the share's 900 s and 300 s below; the checks
        // expect the share's own values.
        backendAttendee("att-17", allowed = 3600, commitment = 1800)
        val shared = DeviceModeService.toShared(DeviceModeToSharedArgs(args("att-17", 900, 300), "share-17"), app)
        assertTrue(shared.success)
        val share = AttendeeBoxService.getCurrent()!!.latestShareSession!!
        val start = System.currentTimeMillis() - 3_600_000
        ShareSessionBoxService.updateSession(share) { it.startAtUTC = start }
        usage.addEvent(LEARN, start + 100_000, ACTIVITY_RESUMED)
        usage.addEvent(LEARN, start + 500_000, ACTIVITY_PAUSED)  // 400 s: the 300 s commitment is met
        // No pause event follows, so GAME counts up to the sync, about 100 s or a little more.
        usage.addEvent(GAME, System.currentTimeMillis() - 100_000, ACTIVITY_RESUMED) // still in front: ~100 s

        fireAlarmAndWait()

        val attendee = AttendeeBoxService.getCurrent()!!
        // 400 s comes from LEARN resumed at 100 s and paused at 500 s.
        assertEquals(400, attendee.latestShareSession!!.localEducationalSecond)
        assertEquals(400, standIn.heldShare("share-17").getValue("educationalSecondSpent").jsonPrimitive.int)
        // The share's 900 s are all unlocked; about 100 s of them spent. Educational time is capped at the commitment.
        assertTrue(attendee.entertainmentTimeLeft.toString(), attendee.entertainmentTimeLeft in 700..800)
        assertTrue(attendee.canUseEntertainment)
        // 400 s spent is at least the 300 s commitment, so educational use ends and LEARN is
        // blocked.
        assertFalse(attendee.canUseEducational)
        assertTrue(blocked(LEARN))
        assertFalse(blocked(GAME))
        assertTrue(alarms.peekNextScheduledAlarm() != null)
    }

    @Test
    fun observerAlarmSyncsNothingAndStops() = runBlocking {
        GlobalConfigBoxService.updateConfig { it.deviceMode = AttendeeRole.OBSERVER }
        // Called directly: no mode switch ran, so there is no alarm to fire. False means no next
        // alarm.
        assertFalse(AlarmReceiver().onAlarm(app))
        assertNull(alarms.peekNextScheduledAlarm())
        assertTrue(standIn.heldPosts().isEmpty())
    }

    /**
     * baseUrl already ends in "/", so the path is appended without a slash.
     */
    private fun BackendStandIn.held() = Json.parseToJsonElement(
        java.net.URL(baseUrl + "_stand-in/data").readText()).jsonObject
    private fun BackendStandIn.heldPosts() = held().getValue("screenTimePosts").jsonArray.map { it.jsonObject }
    private fun BackendStandIn.heldShare(uuid: String) = held().getValue("shares").jsonObject.getValue(uuid).jsonObject
}
