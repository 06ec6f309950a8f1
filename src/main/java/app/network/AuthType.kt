package app.network

/**
 * Which bearer token a request carries: the observer's, the selected attendee's, or none.
 */
enum class AuthType {
    /**
     * OBSERVER and ATTENDEE pick which bearer token goes on the request.
     */
    OBSERVER,
    ATTENDEE,
    NONE
}
