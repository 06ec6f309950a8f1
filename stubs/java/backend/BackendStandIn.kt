// Stands in for the app's backend, the HTTP API that app.network.ApiClient calls (its base URL is the
// `api.base.url` system property): the app catalogue under android-application/ and the attendee's
// screen-time and share posts. A small server on this machine (the JDK's com.sun.net.httpserver)
// that checks the bearer token, keeps what it is sent and answers from it and from the data a run
// loads: the observer token, the apps table and each attendee's settings (with the attendee's token).
//
// Data (a JSON object, from a file at start, POST /_stand-in/data, or load()):
//   {"observerToken": "...",
//    "apps": [{"id": 1, "packageName": "...", "name": "...", "computedCategory": "EDUCATIONAL",
//              "containsExplicitContent": false, "containsAdultContent": false, "fromAllowedAge": 0,
//              "isWebBrowserApp": false}, ...],                  (rows replace those with the same id)
//    "attendees": {"<attendee uuid>": {"token": "...", <the screen-time reply's settings fields>}}}
// GET /_stand-in/data answers what it holds, including every post and share it was sent.
// Start: java -cp <the build's class path> backend.BackendStandInKt [port] [data.json]
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

class BackendStandIn(port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private var observerToken: String? = null
    private val apps = LinkedHashMap<Long, JsonObject>()
    private val attendees = LinkedHashMap<String, JsonObject>()
    /** Latest screen-time post per attendee, app identifier and session. */
    private val screenTime = LinkedHashMap<Triple<String, String, String>, JsonObject>()
    private val shares = LinkedHashMap<String, JsonObject>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val (status, reply) = try {
                synchronized(this) { handle(exchange) }
            } catch (e: Exception) {
                400 to buildJsonObject { put("message", "Bad request: ${e.message}") }
            }
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun load(data: JsonObject) {
        data["observerToken"]?.let { observerToken = it.jsonPrimitive.content }
        val loadedAt = JsonPrimitive(Instant.now().toString())
        data["apps"]?.jsonArray?.forEach { row ->
            val app = JsonObject(mapOf("createdAt" to loadedAt, "updatedAt" to loadedAt) + row.jsonObject)
            apps[app.getValue("id").jsonPrimitive.long] = app
        }
        data["attendees"]?.jsonObject?.forEach { (uuid, settings) -> attendees[uuid] = settings.jsonObject }
    }

    private fun handle(exchange: HttpExchange): Pair<Int, JsonElement> {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val request = if (body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

        if (path == "_stand-in/data") {
            if (exchange.requestMethod == "POST") load(request)
            return 200 to held()
        }
        if (exchange.requestMethod != "POST") return 405 to message("Method not allowed")

        if (path.startsWith("android-application/")) {
            if (observerToken == null || bearer != observerToken) return 401 to message("Unauthorized")
            return when (path) {
                "android-application/package-name-list" -> {
                    val names = strings(request, "packageNameList")
                    200 to obj("androidApplicationList" to JsonArray(apps.values.filter { packageName(it) in names }))
                }
                "android-application/id-list-from-package-name-list" -> {
                    val names = strings(request, "packageNameList")
                    200 to obj("list" to JsonArray(apps.values.filter { packageName(it) in names }
                        .map { obj("id" to it.getValue("id"), "packageName" to it.getValue("packageName")) }))
                }
                "android-application/updated-categories" -> {
                    val ids = request.getValue("idList").jsonArray.map { it.jsonPrimitive.long }
                    200 to obj("androidApplicationUpdatedCategoryList" to JsonArray(ids.mapNotNull { apps[it] }
                        .map { obj("id" to it.getValue("id"), "computedCategory" to it.getValue("computedCategory")) }))
                }
                else -> 404 to message("Not found")
            }
        }

        if (path == "attendee/screen-time" || path.startsWith("attendee/share/")) {
            val uuid = request.getValue("attendeeUserUUID").jsonPrimitive.content
            val settings = attendees[uuid] ?: return 404 to message("Unknown attendee")
            if (bearer == null || bearer != settings["token"]?.jsonPrimitive?.content) return 401 to message("Unauthorized")
            return if (path == "attendee/screen-time") 200 to screenTime(uuid, settings, request)
            else 200 to share(path.removePrefix("attendee/share/"), settings, request)
        }
        return 404 to message("Not found")
    }

    /** The attendee's settings, with the day's sums of the attendee's posts across app identifiers. */
    private fun screenTime(uuid: String, settings: JsonObject, post: JsonObject): JsonObject {
        val session = post.getValue("sessionTimestamp").jsonPrimitive.content
        screenTime[Triple(uuid, post.getValue("appIdentifier").jsonPrimitive.content, session)] = post
        val day = dayOf(post)
        val today = screenTime.filter { (key, kept) -> key.first == uuid && dayOf(kept) == day }.values
        fun sum(field: String) = today.sumOf { it.getValue(field).jsonPrimitive.int }
        return JsonObject(settings - "token" + mapOf(
            "attendeeUserUUID" to JsonPrimitive(uuid),
            "multiDeviceEducationalTimeSpent" to JsonPrimitive(sum("educationalSecondSpent")),
            "multiDeviceEntertainmentTimeSpent" to JsonPrimitive(sum("entertainmentSecondSpent")),
            "multiDeviceAllCategoriesTimeSpent" to JsonPrimitive(sum("allCategoriesSecondSpent")),
            "multiDeviceEducationalQuarterReached" to JsonPrimitive(sum("educationalQuarterOngoing")),
            "multiDeviceUnlockedTime" to JsonPrimitive(sum("entertainmentUnlockedTimeSecond")),
        ))
    }

    /** The share as now held: what the post carries, the attendee's allowance and commitment. */
    private fun share(shareUUID: String, settings: JsonObject, post: JsonObject): JsonObject {
        val now = JsonPrimitive(Instant.now().toString())
        val millis = post.getValue("sessionTimestamp").jsonPrimitive.content
        val share = JsonObject(mapOf(
            "appIdentifier" to post.getValue("appIdentifier"),
            "timeZoneSecondsFromGMT" to JsonPrimitive(zoneOf(post).rules.getOffset(Instant.ofEpochMilli(millis.toLong())).totalSeconds),
            "entertainmentScreenTimeSecondAllowed" to settings.getValue("entertainmentScreenTimeSecondAllowed"),
            "educationalScreenTimeSecondCommitment" to settings.getValue("educationalScreenTimeSecondCommitment"),
            "entertainmentUnlockedTimeSecond" to post.getValue("entertainmentUnlockedTimeSecond"),
            "entertainmentSecondSpent" to post.getValue("entertainmentSecondSpent"),
            "educationalSecondSpent" to post.getValue("educationalSecondSpent"),
            "allCategoriesSecondSpent" to post.getValue("allCategoriesSecondSpent"),
            "milliUnixTimeStamp" to JsonPrimitive(millis),
            "endedAtMilliUnixTimeStamp" to JsonNull,
            "createdAt" to (shares[shareUUID]?.get("createdAt") ?: now),
            "updatedAt" to now,
            "attendeeUserUUID" to post.getValue("attendeeUserUUID"),
        ))
        shares[shareUUID] = share
        return share
    }

    private fun held() = obj(
        "observerToken" to JsonPrimitive(observerToken),
        "apps" to JsonArray(apps.values.toList()),
        "attendees" to JsonObject(attendees),
        "screenTimePosts" to JsonArray(screenTime.values.toList()),
        "shares" to JsonObject(shares),
    )

    private fun zoneOf(post: JsonObject): ZoneId =
        runCatching { ZoneId.of(post.getValue("dateTimeZone").jsonPrimitive.content) }.getOrDefault(ZoneOffset.UTC)

    private fun dayOf(post: JsonObject) =
        Instant.ofEpochMilli(post.getValue("sessionTimestamp").jsonPrimitive.content.toLong()).atZone(zoneOf(post)).toLocalDate()

    private fun packageName(app: JsonObject) = app.getValue("packageName").jsonPrimitive.content
    private fun strings(request: JsonObject, key: String) = request.getValue(key).jsonArray.map { it.jsonPrimitive.content }
    private fun obj(vararg fields: Pair<String, JsonElement>) = JsonObject(mapOf(*fields))
    private fun message(text: String) = obj("message" to JsonPrimitive(text))
}

fun main(args: Array<String>) {
    val standIn = BackendStandIn(args.getOrNull(0)?.toInt() ?: 8787)
    args.getOrNull(1)?.let { standIn.load(Json.parseToJsonElement(File(it).readText()).jsonObject) }
    standIn.start()
    println("Backend stand-in at ${standIn.baseUrl} (run the app with -Dapi.base.url=${standIn.baseUrl})")
}
