/*
 * Keeps at most one live DownloadSnapshot per download id, held only through weak references, so a
 * snapshot that no caller still holds can be garbage collected. Every method holds lock while it
 * works on refs. acquire returns the live snapshot, or builds a new one seeded from resolver.store
 * and records it. bindDownload and updateIfPresent then feed it data resolved for a given
 * Download. Entries whose snapshot was collected stay in refs until purgeCleared drops them; clear
 * drops all entries.
 */
package download.cache;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import events.UpdateReason;
import model.Download;
import tracking.DownloadSnapshot;

public final class DownloadCache {

    public final String namespace;
    public final DownloadSource resolver;
    public final Object lock;
    public final LinkedHashMap<Integer, WeakReference<DownloadSnapshot>> refs;

    public DownloadCache(String namespace, DownloadSource resolver) {
        this.namespace = namespace;
        this.resolver = resolver;
        this.lock = new Object();
        this.refs = new LinkedHashMap<>();
    }

    public final void purgeCleared() {
        synchronized (this.lock) {
            Iterator<Map.Entry<Integer, WeakReference<DownloadSnapshot>>> iterator = this.refs.entrySet().iterator();
            while (iterator.hasNext()) {
                WeakReference<DownloadSnapshot> reference = iterator.next().getValue();
                // A collected snapshot leaves a WeakReference that returns null, and this is the
                // only place such entries are removed.
                if (reference.get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    public final void clear() {
        synchronized (this.lock) {
            this.refs.clear();
        }
    }

    public final DownloadSnapshot bindDownload(final int downloadId, final Download download, final UpdateReason reason) {
        synchronized (this.lock) {
            // acquire locks the same monitor again; Java monitors are reentrant, so the nested
            // synchronized block does not deadlock.
            final DownloadSnapshot snapshot = this.acquire(downloadId, reason);
            snapshot.update(this.resolver.resolve(downloadId, download), download, reason);
            return snapshot;
        }
    }


    public final void updateIfPresent(final int downloadId, final Download download, final UpdateReason reason) {
        synchronized (this.lock) {
            final WeakReference<DownloadSnapshot> reference = this.refs.get(downloadId);
            // A missing entry and a collected snapshot are handled the same way: no snapshot is
            // created and the update is dropped.
            final DownloadSnapshot snapshot = (reference == null) ? null : reference.get();
            if (snapshot == null) {
                return;
            }
            snapshot.update(this.resolver.resolve(downloadId, download), download, reason);
        }
    }

    public final DownloadSnapshot acquire(final int downloadId, final UpdateReason reason) {
        synchronized (this.lock) {
            final WeakReference<DownloadSnapshot> existing = this.refs.get(downloadId);
            DownloadSnapshot snapshot = (existing == null) ? null : existing.get();
            if (snapshot == null) {
                snapshot = new DownloadSnapshot(this.namespace);
                // A new snapshot is seeded from the store lookup with no Download, so
                // bindDownload's follow-up update is the first to pass a Download.
                snapshot.update(this.resolver.store.find(downloadId), null, reason);
                // Only a weak reference is kept, so the caller must hold the returned snapshot to
                // keep it in the cache.
                this.refs.put(downloadId, new WeakReference<>(snapshot));
            }
            return snapshot;
        }
    }
}
