package bean;

/**
 * Json response to server.
 */
@SuppressWarnings("unused")
public final class JsonBindVirtualGuid {

    /**
     * No accessors exist, so only reflection can set or read these fields.
     */
    private String returnCode;
    private String description;
}
