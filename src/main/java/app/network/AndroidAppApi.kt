/*
 * Wraps three POST calls about Android apps, each sent with observer auth: one looks up app
 * records by package name, one looks up server ids by package name, and one requests category
 * updates for a list of ids. Each method builds its parameter object, sends it through
 * ApiClient.post, and decodes the Success JSON into its response type with a lenient decoder that
 * ignores unknown keys. Any failure, whether transport, HTTP status, a missing observer token or
 * decoding, ends in a shared default holding an empty list, so callers cannot tell a failure from
 * an empty reply.
 */
package app.network

import android.util.Log

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import ma.ionic.app.api.AndroidAppListResponse
import ma.ionic.app.api.AndroidAppPostIdListToUpdateParameters
import ma.ionic.app.api.AndroidAppPostPackageNameListParameters
import ma.ionic.app.api.AndroidAppPostPackageNameListWithNullServerIdParameters
import ma.ionic.app.api.IdListToUpdateResponse
import ma.ionic.app.api.PackageNameListWithNullServerIdResponse

object AndroidAppApi {
    /**
     * Shared fallback returned by fetchAndroidAppList on every failure; the same instance is
     * handed out each time.
     */
    private val defaultListResponse = AndroidAppListResponse(
        listOf()
    )

    suspend fun fetchAndroidAppList(packageNameList: List<String>): AndroidAppListResponse {
        val endpoint = "android-application/package-name-list"
        val parameters: AndroidAppPostPackageNameListParameters = AndroidAppPostPackageNameListParameters(packageNameList)

        // With OBSERVER auth, an empty observer token makes ApiClient return its unknown error,
        // which here leads to the empty default.
        val result = ApiClient.post(endpoint, parameters, AuthType.OBSERVER)

        val isSuccess = result is ApiResult.Success
        Log.d("DEBUG", "[API][HANDLE RESPONSE][IS_SUCCESS] $isSuccess")

        var response: AndroidAppListResponse? = null

        if (result is ApiResult.Success) {
            val json = result.jsonString

            try {
                // A new lenient decoder is built on each call, and unknown keys in the reply are
                // skipped rather than failing the decode.
                val decoder = Json { ignoreUnknownKeys = true; isLenient = true }
                // The nullable serializer turns a literal null into null instead of an exception,
                // so that case also reaches the fallback below.
                response = decoder.decodeFromString(AndroidAppListResponse.serializer().nullable, json)
            } catch (e: Exception) {
                Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE][TO_JSON] ${e.message}")
            }
        }

        // The response is still null after an Error result or a caught decode exception, so both
        // paths return the empty default.
        return response ?: defaultListResponse
    }

    private val defaultPackageNameListWithNullServerIdResponse = PackageNameListWithNullServerIdResponse(
        listOf()
    )

    /**
     * Same flow as fetchAndroidAppList against the id-list endpoint, with its own empty default on
     * failure.
     */
    suspend fun fetchIdListFromPackageNameList(packageNameList: List<String>): PackageNameListWithNullServerIdResponse {
        val endpoint = "android-application/id-list-from-package-name-list"
        val parameters: AndroidAppPostPackageNameListWithNullServerIdParameters = AndroidAppPostPackageNameListWithNullServerIdParameters(packageNameList)

        val result = ApiClient.post(endpoint, parameters, AuthType.OBSERVER)

        val isSuccess = result is ApiResult.Success
        Log.d("DEBUG", "[API][HANDLE RESPONSE][IS_SUCCESS] $isSuccess")

        var response: PackageNameListWithNullServerIdResponse? = null

        if (result is ApiResult.Success) {
            val json = result.jsonString

            try {
                val decoder = Json { ignoreUnknownKeys = true; isLenient = true }
                response = decoder.decodeFromString(PackageNameListWithNullServerIdResponse.serializer().nullable, json)
            } catch (e: Exception) {
                Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE][TO_JSON] ${e.message}")
            }
        }

        return response ?: defaultPackageNameListWithNullServerIdResponse
    }

    private val defaultIdListToUpdateResponse = IdListToUpdateResponse(
        listOf()
    )

    /**
     * Same flow with a list of Long ids; an empty reply and a failed call both yield an empty
     * list.
     */
    suspend fun updateCategories(idList: List<Long>): IdListToUpdateResponse {
        val endpoint = "android-application/updated-categories"
        val parameters: AndroidAppPostIdListToUpdateParameters = AndroidAppPostIdListToUpdateParameters(idList)

        val result = ApiClient.post(endpoint, parameters, AuthType.OBSERVER)

        val isSuccess = result is ApiResult.Success
        Log.d("DEBUG", "[API][HANDLE RESPONSE][IS_SUCCESS] $isSuccess")

        var response: IdListToUpdateResponse? = null

        if (result is ApiResult.Success) {
            val json = result.jsonString

            try {
                val decoder = Json { ignoreUnknownKeys = true; isLenient = true }
                response = decoder.decodeFromString(IdListToUpdateResponse.serializer().nullable, json)
            } catch (e: Exception) {
                Log.d("DEBUG", "[ERROR][API][HANDLE RESPONSE][TO_JSON] ${e.message}")
            }
        }

        return response ?: defaultIdListToUpdateResponse
    }
}
