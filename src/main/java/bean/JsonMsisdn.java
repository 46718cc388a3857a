package bean;

/**
 * Json, contain msisdn.
 */
@SuppressWarnings("unused")
public class JsonMsisdn {

    /**
     * Held as received; no format check is applied here.
     */
    private String msisdn;

    /**
     * get this purposes msisdn.
     * @return any msisdn.
     */
    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public String toString() {
        return "JsonMsisdn: [msisdn= " + msisdn + "]";
    }
}
