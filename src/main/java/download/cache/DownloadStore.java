/*
 * Keeps the latest Download for each id in insertion order and lists a group's downloads by
 * scanning all of them. Both methods lock the store, so find never sees a save half done.
 */
package download.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.Download;

/**
 * Downloads by id, in the order they were first saved.
 */
public final class DownloadStore {
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();

    public synchronized void save(Download download) {
        // Saving an existing id replaces that entry without moving it.
        downloads.put(download.id, download);
    }

    public synchronized List<Download> find(int groupId) {
        List<Download> group = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.groupId == groupId) {
                group.add(download);
            }
        }
        // A new list is returned on each call, so callers can change it without touching the
        // store. It is empty when the group has no downloads.
        return group;
    }
}
