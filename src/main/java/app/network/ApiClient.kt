/*
 * Sends HTTP requests to the backend through one shared CIO client with JSON content negotiation
 * and folds every outcome into an ApiResult. get and post build the URL, add a bearer header
 * chosen by AuthType from the stored global config or the selected attendee, then pass the
 * response to handleResponse, which yields Success with the raw JSON text or Error with the HTTP
 * status. Any exception on that path becomes the shared unknownError. postScreenTime and
 * postUpdateShare sit on top of post and decode the Success text through decodeOrNull, returning
 * null on any failure.
 */
package app.network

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

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject

import ma.ionic.app.api.PostScreenTimeApiResponse
import ma.ionic.app.api.PostScreenTimeParameter
import ma.ionic.app.api.PostUpdateShareApiResponse
import ma.ionic.app.database.objectbox.AttendeeBoxService
import ma.ionic.app.database.objectbox.GlobalConfigBoxService

object ApiClient {
    /**
     * Code -1 marks failures that have no HTTP status: thrown header lookups, transport errors and
     * unreadable bodies.
     */
    private val unknownError: ApiResult.Error = ApiResult.Error(-1, "UNKNOWN_ERROR")

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }

    private fun configureContentNegotiation(config: ContentNegotiation.Config) {
        config.json(Json { configureJson(this) })
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, ::configureContentNegotiation)
    }

    /**
     * Built once when the object is first used and shared by all calls.
     */
    private val client: HttpClient = HttpClient(CIO, ::configureClient)

    /**
     * Returns the header value, or null for NONE, and throws when the needed token or attendee
     * UUID is missing; get and post turn that throw into unknownError because it runs inside their
     * try. For ATTENDEE the token comes from the attendee found by the configured UUID, so an
     * unknown UUID also throws.
     */
    private fun getAuthorizationHeader(authType: AuthType): String? {
        return when (authType) {
            AuthType.OBSERVER -> {
                val token = GlobalConfigBoxService.getConfig().observerToken
                if (token.isNullOrEmpty()) throw Exception("Observer token is null or empty")
                "Bearer $token"
            }

            AuthType.ATTENDEE -> {
                val selectedAttendeeUuid = GlobalConfigBoxService.getConfig().selectedAttendeeUUID
                if (selectedAttendeeUuid.isNullOrEmpty()) throw Exception("Selected attendee UUID is null or empty")
                val selectedAttendee = AttendeeBoxService.findByUuid(selectedAttendeeUuid)
                val token = selectedAttendee?.token
                if (token.isNullOrEmpty()) throw Exception("Attendee token is null or empty")
                "Bearer $token"
            }

            AuthType.NONE -> null
        }
    }

    /** The base URL is the `api.base.url` system property when set, so runs and tests can point the client elsewhere. */
    private fun buildUrl(path: String): String {
        // The path is appended as is, so it should not start with a slash; for example
        // "attendee/screen-time" follows the default base directly after its trailing slash.
        return System.getProperty("api.base.url", "https://api.production.backend.example/") + path
    }

    suspend fun get(path: String, authType: AuthType): ApiResult {
        val url = buildUrl(path)

        try {
            // The header is looked up inside the request builder, so the current config is read on
            // each call.
            val httpResponse = client.get(url) {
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
                contentType(ContentType.Application.Json)
                // The body is serialized as JSON by the installed content negotiation, so it needs
                // to be a serializable type.
                setBody(body)
            }
            return handleResponse(httpResponse)
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][API][POST] ${e.message} url: $url")
            return unknownError
        }
    }

    /**
     * Posts the selected attendee's usage for the session; the reply carries the attendee's
     * settings and the day's totals across devices, or null when the call or decoding fails.
     */
    suspend fun postScreenTime(parameter: PostScreenTimeParameter): PostScreenTimeApiResponse? {
        val result = post("attendee/screen-time", parameter, AuthType.ATTENDEE)
        return decodeOrNull(result, PostScreenTimeApiResponse.serializer())
    }

    /**
     * Posts the usage of the share session with this UUID; the reply is the share as the server
     * now holds it, or null when the call or decoding fails.
     */
    suspend fun postUpdateShare(shareUUID: String, parameter: PostScreenTimeParameter): PostUpdateShareApiResponse? {
        val result = post("attendee/share/$shareUUID", parameter, AuthType.ATTENDEE)
        return decodeOrNull(result, PostUpdateShareApiResponse.serializer())
    }

    /**
     * Logs whether the call succeeded, then decodes the JSON text; an Error result, a decode
     * exception or a literal null each give null.
     */
    private fun <T : Any> decodeOrNull(result: ApiResult, serializer: KSerializer<T>): T? {
        Log.d("DEBUG", "[API][HANDLE RESPONSE][IS_SUCCESS] ${result is ApiResult.Success}")
        if (result !is ApiResult.Success) return null
        return try {
            Json { configureJson(this) }.decodeFromString(serializer.nullable, result.jsonString)
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE][TO_JSON] ${e.message}")
            null
        }
    }

    private suspend fun handleResponse(response: HttpResponse): ApiResult {
        try {
            // Non-2xx statuses become an Error with the numeric code and description; for example,
            // a 404 gives Error(404, "Not Found").
            if (!response.status.isSuccess()) {
                Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE] ${response.status.description}")
                return ApiResult.Error(response.status.value, response.status.description)
            }

            // Reading the body as a JsonObject first makes a non-JSON body fail here
            val json: JsonObject = response.body()
            // The text read here is what Success carries, and callers decode it themselves.
            val jsonString: String = response.body()

            return ApiResult.Success(jsonString)
        } catch (e: Exception) {
            Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE] ${e.message}")
            // Reads the body again only to log it before returning unknownError.
            val anyJson: Any = response.body()
            Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE] $anyJson")
            return unknownError
        }
    }
}
