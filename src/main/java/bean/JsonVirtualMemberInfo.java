package bean;

/**
 * Json response to server.
 */
@SuppressWarnings("unused")
public final class JsonVirtualMemberInfo {

    /**
     * No accessors exist, so only reflection can set or read these fields.
     */
    private String returnCode;
    private String description;
    private String virtualGuid;
}
