package app.network

import android.app.Application
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import ma.ionic.app.api.AndroidAppPostPackageNameListParameters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

/** Requests that fail give the error result; these paths send no token, so no store is opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val standIn = BackendStandIn().start()

    @After fun stop() { standIn.stop(); System.clearProperty("api.base.url") }

    @Test
    fun nonSuccessAndUnreachableGiveErrorResult() = runBlocking {
        System.setProperty("api.base.url", standIn.baseUrl)
        val parameters = AndroidAppPostPackageNameListParameters(listOf("org.example"))
        assertEquals(ApiResult.Error(404, "Not Found"), ApiClient.post("no-such-path", parameters, AuthType.NONE))
        // The catalogue wants the observer's bearer token: without one the stand-in refuses.
        assertEquals(ApiResult.Error(401, "Unauthorized"),
            ApiClient.post("android-application/package-name-list", parameters, AuthType.NONE))

        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$closedPort/")
        assertEquals(ApiResult.Error(-1, "UNKNOWN_ERROR"), ApiClient.post("android-application/package-name-list", parameters, AuthType.NONE))
    }
}
