package bean;

/**
 * Json respose to server.
 */
@SuppressWarnings("unused")
public class JsonVerifyCode {

    /**
     * All four fields have getters, unlike JsonRecoverAccount. Values are not checked for null.
     */
    private String status;
    private String message;
    private String errorCode;
    private String description;

    /**
     * Get this purposes description.
     * @return this desciption.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get this purposes errow code.
     * @return this code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Get this purposes message.
     * @return the message.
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

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }

    public String getDetail() {
        return message;
    }

    public String getErrorMessage() {
        return description;
    }
}
