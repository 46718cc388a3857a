package bean;

/**
 * Json respose to server.
 */
@SuppressWarnings("unused")
public class JsonMemberRegister {
    /**
     * Same fields as JsonForgetPassword without isPotentialMember. Every value, isCBG included,
     * stays a string.
     */
    private String status;
    private String message;
    private String errorCode;
    private String description;
    private String isCBG;
    private String accessToken;

    /**
     * get this purposes access token.
     * @return access token.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * get this purposes description.
     * @return description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * get this purposes error code.
     * @return error code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Get this purposes isCBG.
     * @return isCBG.
     */
    public String getIsCBG() {
        return isCBG;
    }

    /**
     * get this purposes message.
     * @return any message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * get this purposes status.
     * @return any status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * errorCode and description are left out, while accessToken is printed in full.
     */
    @Override
    public String toString() {
        return "JsonMemberInfoByPhone: [status= " + status + "message= " + message + "isCBG= " + isCBG
                + "accessToken= " + accessToken + "]";
    }

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }

    /** "Y" when the id is a carrier customer, who registers through the identity check (isCBG). */
    public String getHashChangedFlag() {
        return isCBG;
    }

    public String getErrorMessage() {
        return description;
    }
}
