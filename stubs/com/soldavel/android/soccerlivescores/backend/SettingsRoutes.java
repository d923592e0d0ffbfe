// Stand-in backend: the settings the app sends and reads back. The news settings of a user
// (users/settings: sports_type and news_push), a device's match notification settings
// (updateWatchlistSettings/3: the notification flags, and whether all matches or the favourite
// teams' matches notify), its push token (tokenRenewal/1) and the version check (version), kept
// in settings_state.json for the backend's life.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonObject;

class SettingsRoutes {

    /** The news settings a user starts with: live scores (1) and highlights (1) on. */
    static final int DEFAULT_SPORTS_TYPE = 1;
    static final int DEFAULT_NEWS_PUSH = 1;

    private final StandInBackend backend;

    private SettingsRoutes(StandInBackend backend) {
        this.backend = backend;
    }

    static void register(StandInBackend backend) {
        SettingsRoutes settings = new SettingsRoutes(backend);

        // GET: the user's news settings; POST (sports_type, news_push): stores them first
        backend.route("users/settings", request -> {
            JsonObject news = settings.entry("user", request.param("user_id"));
            if (!request.param("sports_type").isEmpty()) {
                news.addProperty("sports_type", Integer.parseInt(request.param("sports_type")));
            }
            if (!request.param("news_push").isEmpty()) {
                news.addProperty("news_push", Integer.parseInt(request.param("news_push")));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.addProperty("sports_type", news.has("sports_type") ? news.get("sports_type").getAsInt() : DEFAULT_SPORTS_TYPE);
            answer.addProperty("news_push", news.has("news_push") ? news.get("news_push").getAsInt() : DEFAULT_NEWS_PUSH);
            return answer.toString();
        });

        // a device's notification flags; objectType 1 (favourite teams' matches) or 2 (all matches) with followType 1/0
        backend.route("updateWatchlistSettings/3", request -> {
            if (request.param("deviceId").isEmpty()) throw new StandInBackend.NotFound("updateWatchlistSettings needs deviceId");
            JsonObject device = settings.entry("device", request.param("deviceId"));
            device.addProperty("userId", request.param("userId"));
            device.addProperty("notificationSettings", Long.parseLong(request.param("notificationSettings")));
            String objectType = request.param("objectType");
            if (objectType.equals("1") || objectType.equals("2")) {
                device.addProperty(objectType.equals("1") ? "favoriteTeamMatches" : "allMatches", request.param("followType").equals("1"));
            }
            return "OK";
        });

        // the device's push token (cleanByDeviceId: the device's older tokens are dropped)
        backend.route("tokenRenewal/1", request -> {
            if (request.param("deviceId").isEmpty()) throw new StandInBackend.NotFound("tokenRenewal needs deviceId");
            JsonObject device = settings.entry("device", request.param("deviceId"));
            device.addProperty("userId", request.param("userId"));
            device.addProperty("pushToken", request.param("token"));
            device.addProperty("cleaned", request.param("cleanByDeviceId").equals("1"));
            return "OK";
        });

        // whether this version is still supported, or outdated
        backend.route("version", request -> {
            JsonObject version = settings.state().getAsJsonObject("version");
            int code = request.param("versionCode").matches("\\d+") ? Integer.parseInt(request.param("versionCode")) : 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("supported", code >= version.get("minimumCode").getAsInt());
            answer.addProperty("outdated", code < version.get("latestCode").getAsInt());
            answer.add("url", version.get("url"));
            if (code < version.get("latestCode").getAsInt()) {
                answer.add("message", version.get("message"));
            }
            answer.add("GDPRCountry", version.get("gdpr"));
            return answer.toString();
        });
    }

    private JsonObject state() {
        return backend.data("settings_state").getAsJsonObject();
    }

    /** The stored settings of a user or device ("user:id", "device:id"), made on first use. */
    private JsonObject entry(String kind, String id) {
        JsonObject all = state().getAsJsonObject("saved");
        String key = kind + ":" + id;
        if (!all.has(key)) {
            all.add(key, new JsonObject());
        }
        return all.getAsJsonObject(key);
    }
}
