/*
 * Outcome of an API call: raw JSON text on success, or a status code and message.
 */
package app.network

sealed class ApiResult {
    data class Success(val jsonString: String) : ApiResult()
    data class Error(val code: Int, val message: String) : ApiResult()
}
