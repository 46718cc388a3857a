/*
 * Part of the replacement for the app's REST server (see MyAirServer); NOT the real server.
 * The member's measurements: "air/uploadData" keeps the uploaded records per memberGuid, in
 * memory; "air/lastUploadDate" answers the newest of them and "air/mainHistory" the member's
 * history of one pollutant, both computed from what was uploaded. The reports (averageValue,
 * excessDays/excessMap, runChart, compare) are computed from the uploaded records of the device's
 * light type (system.deviceLightType), covered ones left out, against that type's light levels:
 * a day is over the limit when its average is above the second level's upper limit.
 * "system/getVirtual" issues a virtual guid; "system/bindVirtual" moves its records to the member.
 * "member/updateMemberInfo" and "member/bindDevice" keep the member's profile; "member/memberInfo"
 * answers it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.concurrent.ConcurrentHashMap;

final class MemberDataEndpoints {
    /** Uploaded records (BleMeasurementUploadData JSON) per memberGuid. */
    private final Map<String, List<JsonObject>> uploads = new ConcurrentHashMap<>();
    /** Virtual guids issued and not yet bound. */
    private final Set<String> virtualGuids = ConcurrentHashMap.newKeySet();
    /** Member profiles (MemberInfo JSON) per memberGuid. */
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final JsonObject system;

    private MemberDataEndpoints(JsonObject system) {
        this.system = system;
    }

    static void install(MyAirServer server) {
        MemberDataEndpoints member = new MemberDataEndpoints(server.data("system"));
        server.route("air/uploadData", member::upload);
        server.route("air/lastUploadDate", member::lastUploadDate);
        server.route("air/mainHistory", member::mainHistory);
        server.route("system/getVirtual", member::virtual);
        server.route("system/bindVirtual", member::bindVirtual);
        server.route("member/updateMemberInfo", member::updateMemberInfo);
        server.route("member/bindDevice", member::bindDevice);
        server.route("member/memberInfo", member::memberInfo);
        server.route("air/averageValue", member::averageValue);
        server.route("air/excessDays", member::excessDays);
        server.route("air/excessMap", member::excessMap);
        server.route("air/runChart", member::runChart);
        server.route("air/compare", member::compare);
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

    private MyAirServer.Reply virtual(MyAirServer.Request request) {
        String guid = "virtual-" + UUID.randomUUID();
        virtualGuids.add(guid);
        return MyAirServer.Reply.ok(new JsonPrimitive(guid));
    }

    /** Moves the virtual guid's records to the member; a guid not issued (or already bound) fails. */
    private MyAirServer.Reply bindVirtual(MyAirServer.Request request) {
        String member = request.param("memberGuid");
        String virtual = request.param("virtualGuid");
        if (member == null || member.isEmpty()) return MyAirServer.Reply.fail("no memberGuid");
        if (virtual == null || !virtualGuids.remove(virtual)) return MyAirServer.Reply.fail("unknown virtualGuid");
        List<JsonObject> moved = uploads.remove(virtual);
        if (moved != null) {
            List<JsonObject> records = uploads.computeIfAbsent(member, g -> new ArrayList<>());
            synchronized (records) {
                records.addAll(moved);
            }
        }
        return MyAirServer.Reply.ok(null);
    }

    private JsonObject profileOf(String guid) {
        return profiles.computeIfAbsent(guid, g -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("memberId", g);
            return profile;
        });
    }

    private MyAirServer.Reply updateMemberInfo(MyAirServer.Request request) {
        String guid = request.param("memberGuid");
        if (guid == null || guid.isEmpty()) return MyAirServer.Reply.fail("no memberGuid");
        JsonObject profile = profileOf(guid);
        for (String field : new String[] {"gender", "birthYear", "county", "site", "allergy", "lowStorey",
                "motorcycle", "email", "nickName"}) {
            if (request.param(field) != null) profile.addProperty(field, request.param(field));
        }
        return MyAirServer.Reply.ok(null);
    }

    private MyAirServer.Reply bindDevice(MyAirServer.Request request) {
        String guid = request.param("memberGuid");
        String deviceId = request.param("deviceId");
        if (guid == null || guid.isEmpty()) return MyAirServer.Reply.fail("no memberGuid");
        if (deviceId == null || deviceId.isEmpty()) return MyAirServer.Reply.fail("no deviceId");
        profileOf(guid).addProperty("bindDevice", deviceId);
        return MyAirServer.Reply.ok(null);
    }

    private MyAirServer.Reply memberInfo(MyAirServer.Request request) {
        String guid = request.param("memberGuid");
        if (guid == null || guid.isEmpty()) return MyAirServer.Reply.fail("no memberGuid");
        return MyAirServer.Reply.ok(profileOf(guid));
    }

    private String lightType() {
        return system.get("deviceLightType").getAsString();
    }

    private List<JsonObject> levels() {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonElement light : system.getAsJsonArray("lights")) {
            if (light.getAsJsonObject().get("type").getAsString().equals(lightType())) levels.add(light.getAsJsonObject());
        }
        return levels;
    }

    /** The level a value falls in: the last one whose lower limit it reaches. */
    private JsonObject levelOf(double value) {
        JsonObject found = null;
        for (JsonObject level : levels()) {
            if (value >= level.get("lowerLimit").getAsDouble()) found = level;
        }
        return found;
    }

    private double limit() {
        return levels().get(1).get("upperLimit").getAsDouble();
    }

    /** The member's uncovered records of the light type. */
    private List<JsonObject> measured(String guid) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : recordsOf(guid)) {
            if (record.get("type").getAsString().equals(lightType()) && !"Y".equals(record.get("covered").getAsString())) {
                records.add(record);
            }
        }
        return records;
    }

    private static double value(JsonObject record) {
        return record.get("value").getAsDouble();
    }

    private static double average(List<JsonObject> records) {
        double sum = 0;
        for (JsonObject record : records) sum += value(record);
        return sum / records.size();
    }

    private static String format(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Records grouped by a key of their UTC date, in key order. */
    private static Map<String, List<JsonObject>> byDate(List<JsonObject> records, Function<LocalDate, String> key) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject record : records) {
            LocalDate day = LocalDate.parse(record.get("detectTime").getAsString().substring(0, 10));
            groups.computeIfAbsent(key.apply(day), k -> new ArrayList<>()).add(record);
        }
        return groups;
    }

    private MyAirServer.Reply averageValue(MyAirServer.Request request) {
        List<JsonObject> records = measured(request.param("memberGuid"));
        if (records.isEmpty()) return MyAirServer.Reply.ok(null);
        double average = average(records);
        JsonObject detail = new JsonObject();
        detail.addProperty("averageValue", format(average));
        detail.add("suggestion", levelOf(average).get("suggestion"));
        detail.addProperty("polluterType", lightType());
        return MyAirServer.Reply.ok(detail);
    }

    /** Days whose average is over the limit, and their share (percent) of the days measured. */
    private MyAirServer.Reply excessDays(MyAirServer.Request request) {
        Map<String, List<JsonObject>> days = byDate(measured(request.param("memberGuid")), LocalDate::toString);
        if (days.isEmpty()) return MyAirServer.Reply.ok(null);
        int excess = 0;
        for (List<JsonObject> day : days.values()) {
            if (average(day) > limit()) excess++;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("days", String.valueOf(excess));
        detail.addProperty("ratio", String.valueOf(Math.round(excess * 100.0 / days.size())));
        return MyAirServer.Reply.ok(detail);
    }

    /** The measurements over the limit that have a place. */
    private MyAirServer.Reply excessMap(MyAirServer.Request request) {
        JsonArray map = new JsonArray();
        for (JsonObject record : measured(request.param("memberGuid"))) {
            if (value(record) <= limit() || !record.has("lat") || record.get("lat").isJsonNull()) continue;
            JsonObject detail = new JsonObject();
            detail.addProperty("value", record.get("value").getAsString());
            detail.addProperty("lat", record.get("lat").getAsString());
            detail.addProperty("lng", record.get("lng").getAsString());
            detail.add("publishTime", record.get("detectTime"));
            map.add(detail);
        }
        return MyAirServer.Reply.ok(map);
    }

    /** Average, lowest and highest value per day, week (its Monday) and month. */
    private MyAirServer.Reply runChart(MyAirServer.Request request) {
        List<JsonObject> records = measured(request.param("memberGuid"));
        JsonArray chart = new JsonArray();
        chart.add(cycle("DAY", byDate(records, LocalDate::toString)));
        chart.add(cycle("WEEK", byDate(records, d -> d.with(DayOfWeek.MONDAY).toString())));
        chart.add(cycle("MONTH", byDate(records, d -> d.toString().substring(0, 7))));
        return MyAirServer.Reply.ok(chart);
    }

    private static JsonObject cycle(String type, Map<String, List<JsonObject>> groups) {
        JsonArray points = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            double lower = Double.MAX_VALUE;
            double upper = -Double.MAX_VALUE;
            for (JsonObject record : group.getValue()) {
                lower = Math.min(lower, value(record));
                upper = Math.max(upper, value(record));
            }
            JsonObject point = new JsonObject();
            point.addProperty("date", group.getKey());
            point.addProperty("average", format(average(group.getValue())));
            point.addProperty("lower", format(lower));
            point.addProperty("upper", format(upper));
            points.add(point);
        }
        JsonObject cycle = new JsonObject();
        cycle.addProperty("cycleType", type);
        cycle.add("dataList", points);
        return cycle;
    }

    /**
     * The member's average among all members': per light level (x = its lower limit) the share of
     * members (percent) whose average falls in it, the member's own level marked selfTier "Y"; pr is
     * the share of members whose average is higher (worse) than the member's.
     */
    private MyAirServer.Reply compare(MyAirServer.Request request) {
        List<JsonObject> own = measured(request.param("memberGuid"));
        if (own.isEmpty()) return MyAirServer.Reply.ok(null);
        double self = average(own);
        List<Double> averages = new ArrayList<>();
        for (String guid : uploads.keySet()) {
            List<JsonObject> records = measured(guid);
            if (!records.isEmpty()) averages.add(average(records));
        }
        int higher = 0;
        for (double average : averages) {
            if (average > self) higher++;
        }
        JsonArray dataList = new JsonArray();
        for (JsonObject level : levels()) {
            int count = 0;
            for (double average : averages) {
                if (levelOf(average) == level) count++;
            }
            JsonObject point = new JsonObject();
            point.addProperty("x", level.get("lowerLimit").getAsString());
            point.addProperty("y", String.valueOf(Math.round(count * 100.0 / averages.size())));
            point.addProperty("selfTier", levelOf(self) == level ? "Y" : "N");
            dataList.add(point);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("pr", String.valueOf(Math.round(higher * 100.0 / averages.size())));
        detail.add("dataList", dataList);
        return MyAirServer.Reply.ok(detail);
    }
}
