/*
 * Part of the replacement for the app's REST server (see MyAirServer); NOT the real server.
 * What the settings tab's contact form sends: "system/addLogV3" keeps the app's log entries (the
 * multipart part "upload", a gzipped JSON list, as logging/AppLogger uploads them) and
 * "system/contactUs" keeps the form (service/model/ContactUsData's fields, with the member's guid
 * and token). Both are kept in memory, in the "support" section of server-data.json ("logs",
 * "contactUs"), and answered as accepted; a contact form without one of the fields ContactUsData
 * requires (osType, osVersion, appVersion, phoneModel, category, question), or a log upload
 * without its part, is refused.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class SupportEndpoints {
    /** The ContactUsData fields whose getters throw when unset. */
    private static final String[] REQUIRED = {"osType", "osVersion", "appVersion", "phoneModel", "category", "question"};

    private final JsonObject state;

    private SupportEndpoints(MyAirServer server) {
        this.state = server.data("support");
    }

    static void install(MyAirServer server) {
        SupportEndpoints support = new SupportEndpoints(server);
        server.route("system/addLogV3", support::addLog);
        server.route("system/contactUs", support::contactUs);
    }

    private MyAirServer.Reply addLog(MyAirServer.Request request) throws Exception {
        byte[] upload = part(request, "upload");
        if (upload == null) return MyAirServer.Reply.fail("upload is missing");
        JsonElement entries;
        try (InputStreamReader in = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(upload)), StandardCharsets.UTF_8)) {
            entries = JsonParser.parseReader(in);
        }
        if (!entries.isJsonArray()) return MyAirServer.Reply.fail("upload is not a list");
        JsonArray logs = state.getAsJsonArray("logs");
        synchronized (logs) {
            logs.addAll(entries.getAsJsonArray());
        }
        return MyAirServer.Reply.ok(null);
    }

    private MyAirServer.Reply contactUs(MyAirServer.Request request) {
        for (String field : REQUIRED) {
            String value = request.param(field);
            if (value == null || value.isEmpty()) return MyAirServer.Reply.fail(field + " is missing");
        }
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) form.addProperty(param.getKey(), param.getValue());
        JsonArray forms = state.getAsJsonArray("contactUs");
        synchronized (forms) {
            forms.add(form);
        }
        return MyAirServer.Reply.ok(null);
    }

    /** The content of the multipart/form-data part NAME, or null when the body has none. */
    private static byte[] part(MyAirServer.Request request, String name) {
        String type = request.contentType;
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/")) return null;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so string offsets are byte offsets
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            if (next < 0) break;
            String part = body.substring(start + boundary.length(), next);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                String content = part.substring(headersEnd + 4, part.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        return null;
    }
}
