package app.network

import L9.e_2
import L9.t_2

import android.util.Log

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.JsonObject

import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService

object ApiClient {
    /**
     * One shared instance is returned for every transport, auth or parse failure, so all of them
     * compare equal.
     */
    private val unknownError: ApiResult.Error = ApiResult.Error(-1, "UNKNOWN_ERROR")

    private fun configureJson(builder: e_2) {
        builder.i(true)
        builder.j(true)
    }

    private fun configureContentNegotiation(config: ContentNegotiation.Config) {
        config.json(t_2.b { configureJson(this) })
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, ::configureContentNegotiation)
    }

    /**
     * A single client instance is reused for all requests made through this object.
     */
    private val client: HttpClient = HttpClient(CIO, ::configureClient)

    private fun getAuthorizationHeader(authType: AuthType): String? {
        return when (authType) {
            AuthType.OBSERVER -> {
                val token = GlobalConfigBoxService.getConfig().observerToken
                // An empty token is treated like a missing one, so no request is sent with an
                // empty bearer value.
                if (token.isNullOrEmpty()) throw Exception("Observer token is null or empty")
                "Bearer $token"
            }

            AuthType.ATTENDEE -> {
                val selectedAttendeeUuid = GlobalConfigBoxService.getConfig().selectedAttendeeUuid
                // The attendee token is looked up from the selected attendee, so both the UUID and
                // the stored record must exist.
                if (selectedAttendeeUuid.isNullOrEmpty()) throw Exception("Selected attendee UUID is null or empty")
                val selectedAttendee = AttendeeBoxService.findByUuid(selectedAttendeeUuid)
                val token = selectedAttendee?.token
                if (token.isNullOrEmpty()) throw Exception("Attendee token is null or empty")
                "Bearer $token"
            }

            // NONE sends the request with no Authorization header.
            AuthType.NONE -> null
        }
    }

    private fun buildUrl(path: String): String {
        return "https://api.production.backend.example/" + path
    }

    suspend fun get(path: String, authType: AuthType): ApiResult {
        val url = buildUrl(path)

        try {
            val httpResponse = client.get(url) {
                // The header is resolved inside the request block, so a missing token throws there
                // and becomes unknownError.
                val authHeader = getAuthorizationHeader(authType)
                if (authHeader != null) header(HttpHeaders.Authorization, authHeader)
            }
            return handleResponse(httpResponse)
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][API][GET] ${e.message} url: $url")
            return unknownError
        }
    }

    suspend fun post(path: String, body: Any, authType: AuthType): ApiResult {
        val url = buildUrl(path)
        try {
            val httpResponse = client.post(url) {
                val authHeader = getAuthorizationHeader(authType)
                if (authHeader != null) header(HttpHeaders.Authorization, authHeader)
                // The body is serialized as JSON through the content negotiation plugin installed
                // on the client.
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            return handleResponse(httpResponse)
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][API][POST] ${e.message} url: $url")
            return unknownError
        }
    }

    private suspend fun handleResponse(response: HttpResponse): ApiResult {
        try {
            // Non-2xx statuses return their own code and description rather than the shared
            // unknown error.
            if (!response.status.isSuccess()) {
                Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE] ${response.status.description}")
                return ApiResult.Error(response.status.value, response.status.description)
            }

            // Reading the body as a JsonObject first makes a non-JSON body fail here
            val json: JsonObject = response.body()
            // The body is read a second time as plain text; this relies on the client keeping the
            // body readable after the first read.
            val jsonString: String = response.body()

            return ApiResult.Success(jsonString)
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE] ${e.message}")
            // Reading the body again here can itself throw, and that exception escapes to the
            // caller's catch in get or post.
            val anyJson: Any = response.body()
            Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE] $anyJson")
            return unknownError
        }
    }
}
