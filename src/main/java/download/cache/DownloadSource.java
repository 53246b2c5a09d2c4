package download.cache;

import java.util.List;

import model.Download;

/**
 * Gives the downloads of a group as its store holds them.
 */
public final class DownloadSource {
    public final DownloadStore store;

    public DownloadSource(DownloadStore store) {
        this.store = store;
    }

    /**
     * Saves download (when given) into the store, then returns the group's downloads.
     */
    public List<Download> resolve(int groupId, Download download) {
        if (download != null) {
            store.save(download);
        }
        return store.find(groupId);
    }
}
