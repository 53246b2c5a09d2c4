/*
 * Writes values into the JSONObject inside a JsonObject and turns any JSONException into an
 * IllegalArgumentException. merge combines objects key by key.
 */
package app.ads.core;

import org.json.JSONException;

import java.util.Iterator;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static void putInt(int value, JsonObject target, String key) {
        put(target, key, value);
    }

    public static void putString(JsonObject target, String key, String value) {
        put(target, key, value);
    }

    public static void putArray(JsonObject target, String key, UuidList list) {
        put(target, key, list.json);
    }

    /**
     * One object with the keys of all given objects; a later object's value wins.
     */
    public static JsonObject merge(JsonObject... objects) {
        JsonObject merged = new JsonObject();
        // Keys are copied in argument order, and put overwrites. So merging {a:1} and then
        // {a:2,b:3} gives {a:2,b:3}, and the inputs stay unchanged.
        for (JsonObject object : objects) {
            Iterator<String> keys = object.json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(merged, key, object.json.opt(key));
            }
        }
        return merged;
    }

    private static void put(JsonObject target, String key, Object value) {
        try {
            target.json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
