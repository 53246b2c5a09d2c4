/*
 * An ordered JSON array of ids, written into objects by JsonUtils.putArray.
 */
package app.ads.core;

import org.json.JSONArray;

public final class UuidList {
    final JSONArray json = new JSONArray();

    public void add(String uuid) {
        json.put(uuid);
    }
}
