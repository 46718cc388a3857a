package bean;

/**
 * Json respose to servers.
 */
@SuppressWarnings("unused")
public class JsonMemberInfoByAccount {

    private String status;
    private String message;
    /**
     * subscrId has no getter, so it can be seen only through toString.
     */
    private String subscrId;
    private String uid;
    private String errorCode;
    private String description;
    private String accessToken;
    private String authCode;
    /**
     * memberId, memberGuid and uid each have their own getter, and none is derived from another.
     */
    private String memberId;
    private String memberGuid;

    /**
     * Get this purposes access token.
     * @return any token.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Get the authentication code.
     * @return the code.
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * this purposes description.
     * @return the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * this purposes error code.
     * @return any code.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * the member GUID.
     * @return any GUID.
     */
    public String getMemberGuid() {
        return memberGuid;
    }

    /**
     * the member ID.
     * @return the member ID.
     */
    public String getMemberId() {
        return memberId;
    }
    /**
     * the message.
     * @return any message.
     */
    public String getMessage() {
        return message;
    }
    /**
     * the status.
     * @return any status.
     */
    public String getStatus() {
        return status;
    }
    /**
     * this purposes uid.
     * @return uid.
     */
    public String getUid() {
        return uid;
    }

    /**
     * memberId and memberGuid are not printed, while accessToken and authCode are printed in full.
     */
    @Override
    public String toString() {
        return "JsonMemberInfoByAccount: [status= " + status + "message= " + message + "subscrId= " + subscrId
                + "uid= " + uid + "errorCode= " + errorCode
                + "description= " + description + "accessToken= " + accessToken + "authCode= " + authCode + "]";
    }

    /** "ok" when the member centre handled the request, "error" when it could not. */
    private String result;

    public String getResult() {
        return result;
    }

    /** The member's type, or the outcome code when the login is refused (e.g. "0003"). */
    private String memberType;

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

    /** The access token an incomplete (NP) member binds with. */
    public String getInitPassword() {
        return accessToken;
    }
}
