/*
 * Holds a result and an account id as a serializable data object; toString prints both, quoting
 * only the id.
 */
package bean;

import java.io.Serializable;

/**
 * Json respose to server.
 */
@SuppressWarnings("unused")
public class JsonUserAccount implements Serializable {

    private String result;
    private String accountId;

    @Override
    public String toString() {
        return "JsonUserAccount{result=" + result + ", accountId='" + accountId + '\'' + '}';
    }
}
