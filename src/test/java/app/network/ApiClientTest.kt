package app.network

import android.app.Application
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import ma.ionic.app.StoreAvailability
import ma.ionic.app.api.AndroidAppPostPackageNameListParameters
import ma.ionic.app.api.PostScreenTimeParameter
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.CreateOrUpdateAttendeeArgs
import ma.ionic.app.database.objectbox.GlobalConfigBoxService
import ma.ionic.app.database.objectbox.MissionState
import ma.ionic.app.database.objectbox.ObjectBoxManager
import ma.ionic.app.database.objectbox.RestPeriod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.ServerSocket

/**
 * Requests that fail give the error result (these send no token, so no store is opened), and
 * attendee auth sends the selected attendee's token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val standIn = BackendStandIn().start()

    /**
     * Clearing the property keeps later tests from using this test's base URL.
     */
    @After fun stop() { standIn.stop(); System.clearProperty("api.base.url") }

    @Test
    fun nonSuccessAndUnreachableGiveErrorResult() = runBlocking {
        System.setProperty("api.base.url", standIn.baseUrl)
        val parameters = AndroidAppPostPackageNameListParameters(listOf("org.example"))
        assertEquals(ApiResult.Error(404, "Not Found"), ApiClient.post("no-such-path", parameters, AuthType.NONE))
        // The catalogue wants the observer's bearer token: without one the stand-in refuses.
        assertEquals(ApiResult.Error(401, "Unauthorized"),
            ApiClient.post("android-application/package-name-list", parameters, AuthType.NONE))

        // Binding port 0 and closing the socket leaves a port nothing listens on.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$closedPort/")
        // A failed connection has no HTTP status, so it gives -1 and UNKNOWN_ERROR.
        assertEquals(ApiResult.Error(-1, "UNKNOWN_ERROR"), ApiClient.post("android-application/package-name-list", parameters, AuthType.NONE))
    }

    @Test
    fun attendeeAuthSendsTheSelectedAttendeesToken() = runBlocking {
        // The test is skipped where the store cannot load.
        StoreAvailability.assumeStoreLoads()
        ObjectBoxManager.init(RuntimeEnvironment.getApplication())
        standIn.load(Json.parseToJsonElement(javaClass.getResource("/ma/ionic/app/capacitor_plugins/backend.json")!!.readText()).jsonObject)
        System.setProperty("api.base.url", standIn.baseUrl)
        fun attendee(token: String) = AttendeeBoxService.createOrUpdate(CreateOrUpdateAttendeeArgs("attendee-1", token,
            "Sam", "sam@example.org", 3600, 1200, false, 0, MissionState.COMPLETED, 2, 500, RestPeriod.REST_21_TO_07, 0, 0, 0, 0))
        attendee("attendee-token")
        GlobalConfigBoxService.updateConfig { it.selectedAttendeeUUID = "attendee-1" }
        val post = PostScreenTimeParameter(60, 120, 180, "device-a", 300, 1, "Europe/Paris", "Central European Time",
            "attendee-1", System.currentTimeMillis().toString())
        val reply = ApiClient.postScreenTime(post)!!
        assertEquals(listOf(3600, RestPeriod.REST_21_TO_07, 120), listOf(reply.entertainmentScreenTimeSecondAllowed, reply.restPeriod, reply.multiDeviceEducationalTimeSpent))
        attendee("revoked-token")
        assertNull(ApiClient.postScreenTime(post))
    }
}
