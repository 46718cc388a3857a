/*
 * Part of the replacement for the app's REST server (see MyAirServer); NOT the real server.
 * The "system/*" endpoints: light bands (getSysParameter), the app's parameters
 * (getSysParameterForApp), compatible models (getModel), banners (getBanner) and device firmware
 * (firmwareVersion, and the download its updateUrl points at). Answers are computed from the
 * "system" section of server-data.json, held in memory, and from what the request asks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class SystemEndpoints {
    static final String LIGHT_PREFIX = "myAir.API.device.light.";
    static final String DOWNLOAD = "system/firmware/download";

    private final MyAirServer server;
    private final JsonObject state;

    private SystemEndpoints(MyAirServer server) {
        this.server = server;
        this.state = server.data("system");
    }

    static void install(MyAirServer server) {
        SystemEndpoints system = new SystemEndpoints(server);
        server.route("system/getSysParameter", system::sysParameter);
        server.route("system/getSysParameterForApp", system::sysParameterForApp);
        server.route("system/getModel", system::model);
        server.route("system/getBanner", system::banner);
        server.route("system/firmwareVersion", system::firmwareVersion);
        server.route(DOWNLOAD, system::download);
    }

    /** name = myAir.API.device.light.allType (every type) or myAir.API.device.light.<type>. */
    private MyAirServer.Reply sysParameter(MyAirServer.Request request) {
        String name = request.param("name");
        if (name == null || !name.startsWith(LIGHT_PREFIX)) return MyAirServer.Reply.fail("unknown parameter " + name);
        String asked = name.substring(LIGHT_PREFIX.length());
        JsonObject typeNames = state.getAsJsonObject("lightTypes");
        JsonArray groups = new JsonArray();
        for (String type : typeNames.keySet()) {
            if (!asked.equals("allType") && !asked.equals(type)) continue;
            JsonObject group = new JsonObject();
            group.addProperty("type", type);
            group.addProperty("name", typeNames.get(type).getAsString());
            group.add("data", lightsOf(type));
            groups.add(group);
        }
        if (groups.size() == 0) return MyAirServer.Reply.fail("unknown light type " + asked);
        return MyAirServer.Reply.ok(groups);
    }

    /** The bands of one type, in stored order, numbered by their place in the stored list. */
    private JsonArray lightsOf(String type) {
        JsonArray all = state.getAsJsonArray("lights");
        String name = state.getAsJsonObject("lightTypes").get(type).getAsString();
        JsonArray bands = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject light = all.get(i).getAsJsonObject();
            if (!type.equals(light.get("type").getAsString())) continue;
            JsonObject band = light.deepCopy();
            band.addProperty("name", name);
            band.addProperty("uid", i + 1);
            bands.add(band);
        }
        return bands;
    }

    private MyAirServer.Reply sysParameterForApp(MyAirServer.Request request) {
        JsonObject app = state.getAsJsonObject("apps").getAsJsonObject(String.valueOf(request.param("osType")));
        if (app == null) return MyAirServer.Reply.fail("unknown osType " + request.param("osType"));
        String version = request.param("version");
        JsonObject detail = new JsonObject();
        JsonObject pages = state.getAsJsonObject("pages");
        for (String key : pages.keySet()) detail.addProperty(key, resolve(pages.get(key).getAsString()));
        detail.addProperty("myAir.API.URL", server.baseUrl());
        detail.addProperty("myAir.API.MC.CallerId", app.get("callerId").getAsString());
        boolean verified = version != null && compareVersions(version, app.get("minVersion").getAsString()) >= 0;
        detail.addProperty("myAir.APP.verify.status", verified ? "Y" : "N");
        detail.add("myAir.API.upload.time", state.getAsJsonObject("uploadTime").deepCopy());
        detail.add("myAir.API.device.light", lightsOf(state.get("deviceLightType").getAsString()));
        return MyAirServer.Reply.ok(detail);
    }

    /** Models made for the asking OS that this app version supports, with their firmware range. */
    private MyAirServer.Reply model(MyAirServer.Request request) {
        String osType = request.param("osType");
        String appVersion = request.param("appVersion");
        if (appVersion == null) return MyAirServer.Reply.fail("appVersion is missing");
        JsonArray models = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("models")) {
            JsonObject model = element.getAsJsonObject();
            if (!contains(model.getAsJsonArray("osTypes"), osType)) continue;
            if (compareVersions(appVersion, model.get("minAppVersion").getAsString()) < 0) continue;
            String modelName = model.get("modelName").getAsString();
            JsonObject detail = new JsonObject();
            detail.addProperty("modelName", modelName);
            JsonObject latest = latestFirmware(modelName);
            detail.addProperty("maximumVersion", latest != null ? latest.get("version").getAsString() : model.get("minimumVersion").getAsString());
            detail.addProperty("minimumVersion", model.get("minimumVersion").getAsString());
            models.add(detail);
        }
        return MyAirServer.Reply.ok(models);
    }

    private MyAirServer.Reply banner(MyAirServer.Request request) {
        String osType = request.param("osType");
        String version = request.param("version");
        if (version == null) return MyAirServer.Reply.fail("version is missing");
        JsonArray banners = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("banners")) {
            JsonObject stored = element.getAsJsonObject();
            if (!contains(stored.getAsJsonArray("osTypes"), osType)) continue;
            if (compareVersions(version, stored.get("minVersion").getAsString()) < 0) continue;
            JsonObject banner = stored.deepCopy();
            banner.remove("osTypes");
            banner.remove("minVersion");
            banner.addProperty("link", resolve(banner.get("link").getAsString()));
            banner.addProperty("share_link", resolve(banner.get("share_link").getAsString()));
            banners.add(banner);
        }
        return MyAirServer.Reply.ok(banners);
    }

    /** The newest firmware of the model; md5 and size are those of the image the download serves. */
    private MyAirServer.Reply firmwareVersion(MyAirServer.Request request) throws Exception {
        String modelName = request.param("modelName");
        JsonObject model = findModel(modelName);
        JsonObject latest = latestFirmware(modelName);
        if (model == null || latest == null) return MyAirServer.Reply.fail("no firmware for model " + modelName);
        byte[] image = Base64.getDecoder().decode(latest.get("image").getAsString());
        String version = latest.get("version").getAsString();
        JsonObject detail = new JsonObject();
        detail.addProperty("maximumVersion", version);
        detail.addProperty("minimumVersion", model.get("minimumVersion").getAsString());
        detail.addProperty("md5", md5(image));
        detail.addProperty("message", latest.get("message").getAsString());
        detail.addProperty("size", String.valueOf(image.length));
        // one query parameter, the image's file name: the app saves the download under the text after '='
        detail.addProperty("updateUrl", server.baseUrl() + DOWNLOAD + "?file="
                + URLEncoder.encode(fileName(latest), StandardCharsets.UTF_8));
        return MyAirServer.Reply.ok(detail);
    }

    /** The image's file name: model_version.img, e.g. MyAir-S1_0.210.img. */
    private static String fileName(JsonObject firmware) {
        return firmware.get("modelName").getAsString() + "_" + firmware.get("version").getAsString() + ".img";
    }

    private MyAirServer.Reply download(MyAirServer.Request request) {
        String file = request.param("file");
        for (JsonElement element : state.getAsJsonArray("firmware")) {
            JsonObject firmware = element.getAsJsonObject();
            if (fileName(firmware).equals(file)) {
                return MyAirServer.Reply.bytes(Base64.getDecoder().decode(firmware.get("image").getAsString()));
            }
        }
        return MyAirServer.Reply.fail("no firmware " + file);
    }

    private JsonObject findModel(String modelName) {
        for (JsonElement element : state.getAsJsonArray("models")) {
            if (element.getAsJsonObject().get("modelName").getAsString().equals(modelName)) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject latestFirmware(String modelName) {
        JsonObject latest = null;
        for (JsonElement element : state.getAsJsonArray("firmware")) {
            JsonObject firmware = element.getAsJsonObject();
            if (!firmware.get("modelName").getAsString().equals(modelName)) continue;
            if (latest == null || compareVersions(firmware.get("version").getAsString(), latest.get("version").getAsString()) > 0) {
                latest = firmware;
            }
        }
        return latest;
    }

    /** A stored relative link points at this server; an absolute or empty one stays. */
    private String resolve(String link) {
        return link.isEmpty() || link.contains("://") ? link : server.baseUrl() + link;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) if (element.getAsString().equals(value)) return true;
        return false;
    }

    /** Compares dotted versions part by part as numbers ("1.10.0" > "1.9.2", "0.210" > "0.200"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long parse(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
