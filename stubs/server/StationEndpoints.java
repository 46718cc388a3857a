/*
 * Part of the replacement for the app's REST server (see MyAirServer); NOT the real server.
 * The "air/*" station endpoints: nearest station (getNearByStation), one station's readings
 * (getStationInfo), its history (getStationHistory) and the stations inside a map box (airMap).
 * Stations, their positions and hourly readings come from server/station-data.json; every answer
 * is computed from them and from the request. A station's latest reading is its publish time.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class StationEndpoints {
    static final long HOUR_MS = 3_600_000L;
    /** The hour series of getStationHistory covers the last 24 readings. */
    static final int HISTORY_HOURS = 24;
    static final double EARTH_RADIUS_KM = 6371.0088;

    final JsonObject data;
    final long start;

    StationEndpoints(JsonObject data) {
        this.data = data;
        this.start = parseUtc(data.get("start").getAsString());
    }

    static void install(MyAirServer server) throws IOException {
        StationEndpoints stations = new StationEndpoints(load());
        server.route("air/getNearByStation", stations::nearByStation);
        server.route("air/getStationInfo", stations::stationInfo);
        server.route("air/getStationHistory", stations::stationHistory);
        server.route("air/airMap", stations::airMap);
        FunctionsEndpoints.install(server, stations);
    }

    static JsonObject load() throws IOException {
        try (InputStream in = StationEndpoints.class.getResourceAsStream("station-data.json")) {
            if (in == null) throw new IOException("server/station-data.json is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** lat, lng; type (optional): a pollutant the station must measure. */
    private MyAirServer.Reply nearByStation(MyAirServer.Request request) {
        String type = request.param("type");
        JsonObject station = nearest(Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lng")), type);
        if (station == null) return MyAirServer.Reply.fail("no station measures " + type);
        JsonObject detail = stationAirData(station);
        detail.addProperty("uid", 0);
        detail.addProperty("pm25", latest(station, "pm25"));
        detail.addProperty("lat", station.get("lat").getAsDouble());
        detail.addProperty("lng", station.get("lng").getAsDouble());
        return MyAirServer.Reply.ok(detail);
    }

    private MyAirServer.Reply stationInfo(MyAirServer.Request request) {
        JsonObject station = find(request.param("stationId"));
        if (station == null) return MyAirServer.Reply.fail("unknown station " + request.param("stationId"));
        return MyAirServer.Reply.ok(stationAirData(station));
    }

    /**
     * stationId, type (a pollutant): hour = the last 24 hourly readings up to the latest, day = the
     * mean of each whole UTC day of readings, each {publishTime, value}; for "aqi" the AQI of each
     * hourly PM2.5 reading and of each day's mean PM2.5 (see aqi()).
     */
    private MyAirServer.Reply stationHistory(MyAirServer.Request request) {
        JsonObject station = find(request.param("stationId"));
        String type = request.param("type");
        if (station == null) return MyAirServer.Reply.fail("unknown station " + request.param("stationId"));
        boolean aqi = "aqi".equals(type);
        JsonArray values = station.getAsJsonObject("hourly").getAsJsonArray(aqi ? "pm25" : type);
        if (values == null) return MyAirServer.Reply.fail("no " + type + " readings at " + request.param("stationId"));
        JsonArray hour = new JsonArray();
        for (int i = Math.max(0, values.size() - HISTORY_HOURS); i < values.size(); i++) {
            double value = values.get(i).getAsDouble();
            hour.add(point(start + i * HOUR_MS, aqi ? aqi(value) : value));
        }
        JsonArray day = new JsonArray();
        for (int first = 0; first + 24 <= values.size(); first += 24) {
            double sum = 0;
            for (int i = first; i < first + 24; i++) sum += values.get(i).getAsDouble();
            day.add(point(start + first * HOUR_MS, aqi ? aqi(sum / 24) : sum / 24));
        }
        JsonObject history = new JsonObject();
        history.add("hour", hour);
        history.add("day", day);
        return MyAirServer.Reply.ok(history);
    }

    /** The stations inside the box (latL, lngL)-(latR, lngR) that measure airType, with their latest reading. */
    private MyAirServer.Reply airMap(MyAirServer.Request request) {
        double lat1 = Double.parseDouble(request.param("latL"));
        double lng1 = Double.parseDouble(request.param("lngL"));
        double lat2 = Double.parseDouble(request.param("latR"));
        double lng2 = Double.parseDouble(request.param("lngR"));
        String airType = request.param("airType");
        JsonArray infos = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            boolean aqi = "aqi".equals(airType) && station.getAsJsonObject("hourly").has("pm25");
            if (!aqi && !station.getAsJsonObject("hourly").has(airType)) continue;
            double lat = station.get("lat").getAsDouble();
            double lng = station.get("lng").getAsDouble();
            if (lat < Math.min(lat1, lat2) || lat > Math.max(lat1, lat2) || lng < Math.min(lng1, lng2) || lng > Math.max(lng1, lng2)) continue;
            JsonObject info = new JsonObject();
            info.addProperty("lat", String.valueOf(lat));
            info.addProperty("lng", String.valueOf(lng));
            info.addProperty("value", aqi ? aqi(station) : latest(station, airType));
            info.addProperty("type", "O");
            info.addProperty("kind", "S");
            info.addProperty("deviceId", "");
            info.addProperty("district", station.get("county").getAsString() + " " + station.get("site").getAsString());
            info.addProperty("detectTime", formatUtc(latestTime(station)));
            info.addProperty("airType", airType);
            info.addProperty("isAttentive", false);
            info.addProperty("stationId", station.get("stationId").getAsString());
            infos.add(info);
        }
        return MyAirServer.Reply.ok(infos);
    }

    /** {stationId, country, county, site, publishTime, source, airData, pastPolluters}. */
    JsonObject stationAirData(JsonObject station) {
        JsonObject pollutants = data.getAsJsonObject("pollutants");
        JsonObject limits = data.getAsJsonObject("pastLimits");
        JsonArray airData = new JsonArray();
        JsonArray past = new JsonArray();
        // The AQI leads the readings (the dashboard card shows it), worked out from PM2.5.
        if (station.getAsJsonObject("hourly").has("pm25")) {
            JsonObject index = new JsonObject();
            index.addProperty("type", "aqi");
            index.addProperty("name", "AQI");
            index.addProperty("value", aqi(station));
            airData.add(index);
        }
        for (String type : pollutants.keySet()) {
            JsonArray values = station.getAsJsonObject("hourly").getAsJsonArray(type);
            if (values == null) continue;
            JsonObject air = new JsonObject();
            air.addProperty("type", type);
            air.addProperty("name", pollutants.get(type).getAsString());
            air.addProperty("value", latest(station, type));
            airData.add(air);
            // A pollutant counts as a past polluter when it passed its limit in the last 24 hours.
            for (int i = Math.max(0, values.size() - HISTORY_HOURS); i < values.size(); i++) {
                if (values.get(i).getAsDouble() > limits.get(type).getAsDouble()) {
                    JsonObject polluter = new JsonObject();
                    polluter.addProperty("type", type);
                    polluter.addProperty("name", pollutants.get(type).getAsString());
                    past.add(polluter);
                    break;
                }
            }
        }
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"stationId", "country", "county", "site"}) detail.add(key, station.get(key));
        detail.addProperty("publishTime", formatUtc(latestTime(station)));
        detail.addProperty("source", data.get("source").getAsString());
        detail.add("airData", airData);
        detail.add("pastPolluters", past);
        return detail;
    }

    /** The station closest to the point by great-circle distance. */
    JsonObject nearest(double lat, double lng) {
        return nearest(lat, lng, null);
    }

    /** The closest station with readings of the type (any station when type is null); null when none has them. */
    JsonObject nearest(double lat, double lng, String type) {
        JsonObject best = null;
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            // "aqi" is no reading of its own: the stations with PM2.5 have it (see aqi()).
            if (type != null && !station.getAsJsonObject("hourly").has("aqi".equals(type) ? "pm25" : type)) continue;
            if (best == null || distanceKm(lat, lng, station) < distanceKm(lat, lng, best)) best = station;
        }
        return best;
    }

    static double distanceKm(double lat, double lng, JsonObject station) {
        double phi1 = Math.toRadians(lat);
        double phi2 = Math.toRadians(station.get("lat").getAsDouble());
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(station.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dPhi / 2), 2) + Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(dLambda / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private JsonObject find(String stationId) {
        for (JsonElement element : data.getAsJsonArray("stations")) {
            if (element.getAsJsonObject().get("stationId").getAsString().equals(stationId)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The latest reading of a kind as text ("" when the station has none). */
    static String latest(JsonObject station, String type) {
        JsonArray values = station.getAsJsonObject("hourly").getAsJsonArray(type);
        return values == null || values.size() == 0 ? "" : text(values.get(values.size() - 1).getAsDouble());
    }

    /** PM2.5 concentration breakpoints and their AQI bands (US EPA), low and high of each. */
    private static final double[][] PM25_AQI = {
            {0.0, 12.0, 0, 50}, {12.1, 35.4, 51, 100}, {35.5, 55.4, 101, 150}, {55.5, 150.4, 151, 200},
            {150.5, 250.4, 201, 300}, {250.5, 350.4, 301, 400}, {350.5, 500.4, 401, 500}};

    /**
     * The station's AQI for the "aqi" kind, which no station measures: the PM2.5 sub-index of its latest
     * hourly reading (see the other aqi()).
     */
    static String aqi(JsonObject station) {
        return text(aqi(Double.parseDouble(latest(station, "pm25"))));
    }

    /** The PM2.5 sub-index, interpolated inside the band the reading (rounded to 0.1) falls in; over the top band 500. */
    static long aqi(double reading) {
        double pm25 = Math.round(reading * 10) / 10.0;
        for (double[] band : PM25_AQI) {
            if (pm25 <= band[1]) {
                return Math.round(band[2] + (band[3] - band[2]) * (pm25 - band[0]) / (band[1] - band[0]));
            }
        }
        return 500;
    }

    long latestTime(JsonObject station) {
        return start + (station.getAsJsonObject("hourly").getAsJsonArray("pm25").size() - 1) * HOUR_MS;
    }

    private static JsonObject point(long time, double value) {
        JsonObject point = new JsonObject();
        point.addProperty("publishTime", formatUtc(time));
        point.addProperty("value", text(value));
        return point;
    }

    /** Whole numbers without ".0", others rounded to two places. */
    static String text(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    static String formatUtc(long time) {
        return utcFormat().format(new Date(time));
    }

    static long parseUtc(String text) {
        try {
            return utcFormat().parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
