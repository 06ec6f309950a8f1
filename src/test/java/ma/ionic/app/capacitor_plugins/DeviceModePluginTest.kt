package ma.ionic.app.capacitor_plugins

import app.observer.ObserverRepository
import backend.BackendStandIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import ma.ionic.app.BridgeClient
import ma.ionic.app.StoreAvailability
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlarmManager

/** The web layer's calls into DeviceModeService through the bridge. */
@RunWith(RobolectricTestRunner::class)
class DeviceModePluginTest {
    companion object {
        @BeforeClass @JvmStatic fun store() = StoreAvailability.assumeStoreLoads()

        /** The plugin's reply ({success, error, data}) out of the script the bridge answers with. */
        fun BridgeClient.result(pluginId: String, method: String, options: String = "{}"): JSONObject =
            JSONObject(call(pluginId, method, options)!!.removePrefix("window.Capacitor.fromNative(").removeSuffix(")"))
                .getJSONObject("data")
    }

    /**
     * JUnit makes one instance per test, so each test gets its own backend server, shut down in
     * stop().
     */
    private val standIn = BackendStandIn().start()

    /**
     * The base URL property is cleared so that a later test does not send requests to a stopped
     * server.
     */
    @After fun stop() { standIn.stop(); System.clearProperty("api.base.url") }

    @Test
    fun attendeeSwitchThenFetchStoresTheBackendFigures() {
        System.setProperty("api.base.url", standIn.baseUrl)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The backend's figures differ from what toAttendee sends (2400 against 1800, 900 against
        // 600). The assertions expect 2400 and 900, so the fetch must overwrite the local values.
        standIn.load(Json.parseToJsonElement("""{"attendees":{"att-9":{"token":"tok-9",
            "entertainmentScreenTimeSecondAllowed":2400,"educationalScreenTimeSecondCommitment":900,
            "totalSecondSavedFromBeginning":50,"isUnlimitedEducationalTime":true,"extraTimeOfferedSecond":120,
            "firstMissionState":"LAUNCHED","numberOfShare":2,"morningAdvancePercent":10,
            "totalEntertainmentShareTimeSpent":30,"totalEducationalShareTimeSpent":40,"totalAllCategoriesShareTimeSpent":70,
            "snapshotCount":3,"trophyCount":7,"restPeriod":"NO_REST","customRestPeriodFromHour":0,
            "customRestPeriodFromMinute":0,"customRestPeriodToHour":0,"customRestPeriodToMinute":0}}}""").jsonObject)
        val client = BridgeClient()

        val switched = client.result("DeviceModePlugin", "toAttendee",
            """{"uuid":"att-9","token":"tok-9","name":"Ana","entertainmentSecondAllowed":1800,"educationalSecondCommitment":600}""")
        assertTrue(switched.toString(), switched.getBoolean("success"))
        // The fetch goes to the backend for the attendee that toAttendee just selected.
        val fetched = client.result("DeviceModePlugin", "fetchSnapshotTodayData")
        assertTrue(fetched.toString(), fetched.getBoolean("success"))

        val data = fetched.getJSONObject("data")
        assertEquals("att-9", data.getString("attendeeUserUUID"))
        assertEquals(2400, data.getInt("entertainmentScreenTimeSecondAllowed"))
        assertEquals(120, data.getInt("extraTimeOfferedSecond"))
        // The stored attendee holds the fetched 2400 and 900 and the backend's counts, not the
        // values toAttendee passed.
        val attendee = AttendeeBoxService.findByUuid("att-9")!!
        assertEquals(listOf(2400, 900, 7, 3), listOf(attendee.entertainmentSecondAllowed,
            attendee.educationalSecondCommitment, attendee.trophyCount, attendee.snapshotCount))
        // Share and extra-time figures go on the attendee's latest day snapshot, not on the
        // attendee.
        val snapshot = attendee.latestDaySnapshot!!
        assertEquals(listOf(120, 2, 30), listOf(snapshot.extraTimeOfferedSecond, snapshot.numberOfShare,
            snapshot.totalEntertainmentShareTimeSpent))
    }

    @Test
    fun sharedAndObserverSwitchesLocalDataAndRefusedCalls() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val client = BridgeClient()

        // A call without uuid settles with success false and this exact error text. It does not
        // throw.
        val refused = client.result("DeviceModePlugin", "toAttendee", """{"token":"t"}""")
        assertFalse(refused.getBoolean("success"))
        assertEquals("uuid is required", refused.getString("error"))

        // createAttendee nests the attendee created for the share, with its own limits.
        val shared = client.result("DeviceModePlugin", "toShared", """{"shareUUID":"share-1",
            "createAttendee":{"uuid":"att-s","token":"tok-s","entertainmentSecondAllowed":900,"educationalSecondCommitment":300}}""")
        assertTrue(shared.toString(), shared.getBoolean("success"))
        assertEquals("SHARED", client.result("DeviceModePlugin", "getMode").getJSONObject("data").getString("mode"))
        // Local data only: the share's limits, no usage yet, one share.
        val local = client.result("DeviceModePlugin", "getSnapshotTodayData").getJSONObject("data")
        // 900 and 300 come from createAttendee's limits. Usage is 0 because nothing has run, and
        // numberOfShare is 1 for this share.
        assertEquals(listOf(900, 300, 0, 1), listOf(local.getInt("entertainmentScreenTimeSecondAllowed"),
            local.getInt("educationalScreenTimeSecondCommitment"), local.getInt("multiDeviceEntertainmentTimeSpent"),
            local.getInt("numberOfShare")))

        val observer = client.result("DeviceModePlugin", "toObserver", """{"email":"p@example.org","token":"obs-t","uuid":"obs-1"}""")
        assertTrue(observer.toString(), observer.getBoolean("success"))
        assertEquals("OBSERVER", client.result("DeviceModePlugin", "getMode").getJSONObject("data").getString("mode"))
        // The observer's email, token and uuid are stored in the global config row.
        assertEquals(listOf("p@example.org", "obs-t", "obs-1"), GlobalConfigBoxService.getConfig()
            .let { listOf(it.observerEmail, it.observerToken, it.observerUUID) })
        // ObserverRepository's value holds the uuid as well, so code reading it sees the switch
        // without going through the store.
        assertEquals("obs-1", ObserverRepository.observerUUID.value)
    }
}
