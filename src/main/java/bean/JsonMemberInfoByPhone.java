package bean;

/**
 * Json respose to server.
 */
@SuppressWarnings("unused")
public class JsonMemberInfoByPhone {

    /**
     * Unlike JsonMemberInfoByAccount, this class has no accessToken field.
     */
    private String status;
    private String message;
    /**
     * This field is named subId, while JsonMemberInfoByAccount uses subscrId, so the two classes
     * are not interchangeable.
     */
    private String subId;
    private String uid;
    private String errorCode;
    private String description;
    private String authCode;
    private String memberId;
    private String memberGuid;

    /**
     * Get this purposes auth code.
     * @return this code.
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Get this purposes description.
     * @return this description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get this purposes error code.
     * @return this error code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Get this purposes members GUID.
     * @return this GUID.
     */
    public String getMemberGuid() {
        return memberGuid;
    }

    /**
     * Get this purposes member id.
     * @return this member id.
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Get this purposes message.
     * @return this message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get this purposes status.
     * @return this status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Get this purposes sub id.
     * @return this sub id.
     */
    public String getSubId() {
        return subId;
    }

    /**
     * Get this purposes uid.
     * @return uid.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Only status, message, subId and uid are printed. errorCode, description, authCode, memberId
     * and memberGuid are left out.
     */
    @Override
    public String toString() {
        return "JsonMemberInfoByPhone: [status= " + status + "message= " + message + "subId= " + subId + "uid= " + uid
                + "]";
    }

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }

    private String memberType;
    private String authPass;

    public String getAuthPass() {
        return authPass;
    }

    /** The session token of the member centre (authCode). */
    public String getAuthToken() {
        return authCode;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getErrorMessage() {
        return description;
    }
}
