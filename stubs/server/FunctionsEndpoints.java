/*
 * Part of the replacement for the app's servers (see MyAirServer); NOT the real Firebase Cloud
 * Functions. The callables the app calls through FirebaseFunctions (the stand-in in
 * stubs/com/google/firebase/functions): POST functions/<name> with {"data": ...}, answered with
 * {"result": "<JSON text>"} as the app's functions answer (the app reads the payload with
 * toString() and Gson). Computed from the stations of StationEndpoints:
 * getPm25 and weather(s) take the nearest station to each point; predictByCondition judges the
 * given (or the nearest station's) PM2.5 and the station's humidity against the data file's limits.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class FunctionsEndpoints {
    static final String PREFIX = "functions/";

    private final StationEndpoints stations;
    private final Gson gson = new Gson();

    private FunctionsEndpoints(StationEndpoints stations) {
        this.stations = stations;
    }

    static void install(MyAirServer server, StationEndpoints stations) {
        FunctionsEndpoints functions = new FunctionsEndpoints(stations);
        server.route(PREFIX + "getPm25", request -> functions.answer(request, functions::pm25));
        server.route(PREFIX + "weather", request -> functions.answer(request, functions::weather));
        server.route(PREFIX + "weathers", request -> functions.answer(request, functions::weathers));
        server.route(PREFIX + "predictByCondition", request -> functions.answer(request, functions::predict));
    }

    private interface Callable {
        JsonElement call(JsonObject data);
    }

    private MyAirServer.Reply answer(MyAirServer.Request request, Callable callable) {
        JsonObject body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("result", gson.toJson(callable.call(body.getAsJsonObject("data"))));
        return MyAirServer.Reply.bytes(gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** {latLngs:[{lat,lng}]} -> one reading of the nearest station per point. */
    private JsonElement pm25(JsonObject data) {
        JsonArray readings = new JsonArray();
        for (JsonElement point : data.getAsJsonArray("latLngs")) {
            JsonObject station = nearest(point.getAsJsonObject());
            JsonObject reading = new JsonObject();
            reading.addProperty("deviceId", station.get("stationId").getAsString());
            reading.addProperty("gpsLat", station.get("lat").getAsDouble());
            reading.addProperty("gpsLng", station.get("lng").getAsDouble());
            reading.addProperty("pm25", Float.parseFloat(StationEndpoints.latest(station, "pm25")));
            reading.addProperty("pm10", Float.parseFloat(StationEndpoints.latest(station, "pm10")));
            reading.addProperty("temperature", Float.parseFloat(StationEndpoints.latest(station, "temperature")));
            reading.addProperty("humidity", Float.parseFloat(StationEndpoints.latest(station, "humidity")));
            reading.addProperty("siteName", station.get("site").getAsString());
            reading.addProperty("siteAddr", station.get("siteAddr").getAsString());
            reading.addProperty("timestamp", StationEndpoints.formatUtc(stations.latestTime(station)));
            readings.add(reading);
        }
        return readings;
    }

    /** {lat,lng} -> the nearest station's weather. */
    private JsonElement weather(JsonObject data) {
        JsonObject station = nearest(data);
        JsonObject weather = new JsonObject();
        weather.addProperty("location", station.get("siteAddr").getAsString());
        weather.addProperty("city", station.get("county").getAsString());
        weather.addProperty("town", station.get("site").getAsString());
        weather.addProperty("temperature", StationEndpoints.latest(station, "temperature"));
        weather.addProperty("humidity", StationEndpoints.latest(station, "humidity"));
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("_latitude", station.get("lat").getAsDouble());
        coordinates.addProperty("_longitude", station.get("lng").getAsDouble());
        weather.add("coordinates", coordinates);
        weather.addProperty("timestamp", StationEndpoints.formatUtc(stations.latestTime(station)));
        return weather;
    }

    private JsonElement weathers(JsonObject data) {
        JsonArray list = new JsonArray();
        for (JsonElement point : data.getAsJsonArray("latLngs")) list.add(weather(point.getAsJsonObject()));
        return list;
    }

    /** {memberGuid, lat, lng, currPm25, pastTemp}; a missing pm25 or temperature is the nearest station's. */
    private JsonElement predict(JsonObject data) {
        JsonObject station = nearest(data);
        JsonObject limits = stations.data.getAsJsonObject("allergy");
        float pm25 = present(data, "currPm25") ? data.get("currPm25").getAsFloat() : Float.parseFloat(StationEndpoints.latest(station, "pm25"));
        String temperature = present(data, "pastTemp") ? StationEndpoints.text(data.get("pastTemp").getAsDouble()) : StationEndpoints.latest(station, "temperature");
        String humidity = StationEndpoints.latest(station, "humidity");
        JsonObject prediction = new JsonObject();
        prediction.add("memberGuid", data.get("memberGuid"));
        prediction.addProperty("pm25", pm25);
        prediction.addProperty("temperature", temperature);
        prediction.addProperty("humidity", humidity);
        prediction.addProperty("predictedValue", pm25 > limits.get("pm25Above").getAsDouble()
                || Double.parseDouble(humidity) > limits.get("humidityAbove").getAsDouble());
        return prediction;
    }

    private JsonObject nearest(JsonObject point) {
        return stations.nearest(point.get("lat").getAsDouble(), point.get("lng").getAsDouble());
    }

    private static boolean present(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull();
    }
}
