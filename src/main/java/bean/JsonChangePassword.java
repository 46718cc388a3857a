package bean;

/**
 * Json respose to server.
 */
@SuppressWarnings("unused")
public class JsonChangePassword {

    /**
     * All four values are kept as strings, and nothing here checks them for null or empty.
     */
    private String status;
    private String message;
    private String errorCode;
    private String description;

    /**
     * Get this purposes description.
     * @return this description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * errorCode is left out of this text.
     */
    @Override
    public String toString() {
        return "JsonMemberInfoByPhone: [status= " + status + "message= " + message + "description= " + description
                + "]";
    }

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }
}
