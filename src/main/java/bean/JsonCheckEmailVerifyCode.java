package bean;

/**
 * Json respose to servers.
 */
@SuppressWarnings("unused")
public class JsonCheckEmailVerifyCode {

    /**
     * message has no getter, so only status, errorCode, description, memberGuid and authCode can
     * be read.
     */
    private String status;
    private String message;
    private String errorCode;
    private String description;
    /**
     * memberGuid and authCode are returned as received, with no null or empty check.
     */
    private String memberGuid;
    private String authCode;

    /**
     * Get this purposes description.
     * @return this description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the authCode
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return the memberGuid
     */
    public String getMemberGuid() {
        return memberGuid;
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

    public String getMessage() {
        return message;
    }

    /** The session token of the member centre (authCode). */
    public String getAuthToken() {
        return authCode;
    }
}
