package app.ads.core;

import org.json.JSONObject;

/**
 * A JSON object carried by bridge messages. Reads of a missing key give an empty or zero value.
 */
public final class JsonObject {
    final JSONObject json;

    public JsonObject() {
        this(new JSONObject());
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public JsonObject getObject(String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? new JsonObject() : new JsonObject(value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
