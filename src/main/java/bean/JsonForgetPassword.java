package bean;

/**
 * Json response to server.
 */
@SuppressWarnings("unused")
public class JsonForgetPassword {

    private String status;
    private String message;
    private String errorCode;
    private String description;
    /**
     * isCBG and isPotentialMember are kept as String, so any value received is held unchanged and
     * nothing here turns them into booleans.
     */
    private String isCBG;
    private String accessToken;
    private String isPotentialMember;

    /**
     * Get this purposes description.
     * @return this description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return the isCBG
     */
    public String getIsCBG() {
        return isCBG;
    }

    /**
     * @return the isPotentialMember
     */
    public String getIsPotentialMember() {
        return isPotentialMember;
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
     * errorCode and isPotentialMember are left out, while accessToken is printed in full.
     */
    @Override
    public String toString() {
        return "JsonMemberInfoByPhone: [status= " + status + "message= " + message + "isCBG= " + isCBG + "accessToken= "
                + accessToken + "description= " + description + "]";
    }

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }

    public String getCbgFlag() {
        return isCBG;
    }

    public String getPushFlag() {
        return isPotentialMember;
    }
}
