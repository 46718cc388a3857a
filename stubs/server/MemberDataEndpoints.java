/*
 * Part of the replacement for the app's REST server (see MyAirServer); NOT the real server.
 * The member's measurements: "air/uploadData" keeps the uploaded records per memberGuid, in
 * memory; "air/lastUploadDate" answers the newest of them and "air/mainHistory" the member's
 * history of one pollutant, both computed from what was uploaded.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MemberDataEndpoints {
    /** Uploaded records (BleMeasurementUploadData JSON) per memberGuid. */
    private final Map<String, List<JsonObject>> uploads = new ConcurrentHashMap<>();

    static void install(MyAirServer server) {
        MemberDataEndpoints member = new MemberDataEndpoints();
        server.route("air/uploadData", member::upload);
        server.route("air/lastUploadDate", member::lastUploadDate);
        server.route("air/mainHistory", member::mainHistory);
    }

    /** data = the JSON array the app's MeasurementUploadSerializer writes. */
    private MyAirServer.Reply upload(MyAirServer.Request request) {
        String guid = request.param("memberGuid");
        if (guid == null || guid.isEmpty()) return MyAirServer.Reply.fail("no memberGuid");
        JsonElement data = JsonParser.parseString(request.param("data"));
        if (!data.isJsonArray()) return MyAirServer.Reply.fail("data is not a list");
        List<JsonObject> records = uploads.computeIfAbsent(guid, g -> new ArrayList<>());
        synchronized (records) {
            for (JsonElement record : data.getAsJsonArray()) records.add(record.getAsJsonObject());
        }
        return MyAirServer.Reply.ok(null);
    }

    /** The member's records in time order (detectTime is UTC "yyyy-MM-dd'T'HH:mm:ss'Z'"). */
    private List<JsonObject> recordsOf(String guid) {
        List<JsonObject> records = new ArrayList<>(uploads.getOrDefault(guid, new ArrayList<>()));
        records.sort(Comparator.comparing(r -> r.get("detectTime").getAsString()));
        return records;
    }

    /** The newest upload; no data when the member has uploaded nothing. */
    private MyAirServer.Reply lastUploadDate(MyAirServer.Request request) {
        List<JsonObject> records = recordsOf(request.param("memberGuid"));
        if (records.isEmpty()) return MyAirServer.Reply.ok(null);
        JsonObject last = records.get(records.size() - 1);
        JsonObject detail = new JsonObject();
        detail.add("value", last.get("value"));
        detail.add("date", last.get("detectTime"));
        detail.add("trigger", last.get("trigger"));
        detail.add("polluterType", last.get("type"));
        if (last.has("lat") && !last.get("lat").isJsonNull()) detail.addProperty("lat", last.get("lat").getAsDouble());
        if (last.has("lng") && !last.get("lng").isJsonNull()) detail.addProperty("lng", last.get("lng").getAsDouble());
        return MyAirServer.Reply.ok(detail);
    }

    /** The records of one pollutant (type) as history entries; page 1 holds the newest pageSize. */
    private MyAirServer.Reply mainHistory(MyAirServer.Request request) {
        String type = request.param("type");
        int page = Integer.parseInt(request.param("page"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : recordsOf(request.param("memberGuid"))) {
            if (record.get("type").getAsString().equals(type)) records.add(record);
        }
        int end = Math.max(0, records.size() - (page - 1) * pageSize);
        JsonArray history = new JsonArray();
        for (JsonObject record : records.subList(Math.max(0, end - pageSize), end)) {
            JsonObject detail = new JsonObject();
            detail.add("publishTime", record.get("detectTime"));
            detail.add("pm25", record.get("value"));
            detail.add("covered", record.get("covered"));
            detail.addProperty("polluterType", type);
            history.add(detail);
        }
        return MyAirServer.Reply.ok(history);
    }
}
