package api;

/**
 * Keys of the map RetrofitProvider.executeApiCall answers with.
 */
public enum ResponseKey {
    /** HTTP status code (Integer); absent when no response arrived. */
    RESPONSE_CODE,
    /** The decoded body. */
    RESPONSE_OBJ,
    /** The exception when the call failed before a response. */
    EXCEPTION,
    /** The path of the called endpoint. */
    API_NAME,
    /** The request body as text. */
    REQUEST_BODY,
    /** The request headers as text. */
    HEADERS_FROM_REQUEST,
    /** The HTTP status message. */
    RESPONSE_MESSAGE
}
