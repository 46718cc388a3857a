package api;

import java.util.EnumMap;
import java.util.Map;

import okhttp3.Request;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a member-centre call on the calling thread and hands back what came of it.
 */
public final class RetrofitProvider {
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();

    private RetrofitProvider() {
    }

    /**
     * Executes the call. The map holds the request (API_NAME, REQUEST_BODY, HEADERS_FROM_REQUEST)
     * and either the response (RESPONSE_CODE, RESPONSE_MESSAGE, RESPONSE_OBJ) or the EXCEPTION.
     */
    public <T> Map<ResponseKey, Object> executeApiCall(Call<T> call) {
        Map<ResponseKey, Object> result = new EnumMap<>(ResponseKey.class);
        // The request is read before execute, so API_NAME and the headers are in the map even when
        // the call fails.
        Request request = call.request();
        result.put(ResponseKey.API_NAME, request.url().encodedPath());
        result.put(ResponseKey.HEADERS_FROM_REQUEST, request.headers().toString());
        try {
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                result.put(ResponseKey.REQUEST_BODY, buffer.readUtf8());
            }
            // This blocks the calling thread, so it must not run on Android's main thread. A
            // non-2xx status still yields a response (with a null body); it does not throw.
            Response<T> response = call.execute();
            result.put(ResponseKey.RESPONSE_CODE, response.code());
            result.put(ResponseKey.RESPONSE_MESSAGE, response.message());
            result.put(ResponseKey.RESPONSE_OBJ, response.body());
        } catch (Exception e) {
            result.put(ResponseKey.EXCEPTION, e);
        }
        return result;
    }
}
