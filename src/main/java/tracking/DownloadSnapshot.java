package tracking;

import java.util.Collections;
import java.util.List;

import events.UpdateReason;
import model.Download;

/**
 * The downloads of one group as last seen, with the download and the reason of that update.
 */
public final class DownloadSnapshot {
    public final String namespace;
    public List<Download> downloads = Collections.emptyList();
    public Download lastDownload;
    public UpdateReason reason;

    public DownloadSnapshot(String namespace) {
        this.namespace = namespace;
    }

    public synchronized void update(List<Download> downloads, Download download, UpdateReason reason) {
        this.downloads = Collections.unmodifiableList(downloads);
        this.lastDownload = download;
        this.reason = reason;
    }
}
