package bean;

/**
 * Holds a server reply. message has no getter, so only status, errorCode and description can be
 * read.
 */
public class JsonCBGIdentity {

    private String status;
    private String errorCode;
    private String description;
    private String message;

    /**
     * Get this purposes description.
     * @return description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get this purposes error code.
     * @return error code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Get this purposes status.
     * @return status.
     */
    public String getStatus() {
        return status;
    }

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
