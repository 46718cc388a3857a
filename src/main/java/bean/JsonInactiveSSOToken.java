package bean;

/**
 * Json respose to servers.
 */
@SuppressWarnings("unused")
public class JsonInactiveSSOToken {

    private String status;
    /**
     * The field is ret_code, but its getter is named getRetCode.
     */
    private String ret_code;
    private String message;
    /**
     * throwable is the only field with a setter, so it can be attached after the object is built.
     */
    private Throwable throwable;

    /**
     * Get this purposes message.
     * @return this message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the ret_code
     */
    public String getRetCode() {
        return ret_code;
    }

    /**
     * Get this purposes errors throwable.
     * @return this throwable.
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Set this purposes errors throwable.
     * @param mThrowable parameter.
     */
    public void setThrowable(Throwable mThrowable) {
        this.throwable = mThrowable;
    }

    /**
     * ret_code and throwable are left out of this text.
     */
    @Override
    public String toString() {
        return "JsonMemberInfoByPhone: [status= " + status + "message= " + message + "]";
    }

    public String getStatus() {
        return status;
    }
}
