/*
 * Tests a DownloadCache that keeps one DownloadSnapshot per group key under the namespace
 * "videos". The cache holds these snapshots through weak references in its refs map and seeds them
 * from a DownloadSource over a DownloadStore. The tests cover creating and reusing a snapshot,
 * updating only live ones, seeding from stored downloads of the same group, and replacing or
 * purging cleared references. JUnit builds a fresh instance per test, so each test starts with an
 * empty store and cache.
 */
package download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.junit.Test;

import events.UpdateReason;
import model.Download;
import tracking.DownloadSnapshot;

public class DownloadCacheTest {
    private final DownloadStore store = new DownloadStore();
    private final DownloadCache cache = new DownloadCache("videos", new DownloadSource(store));
    /**
     * The second constructor argument is the group key the cache indexes by; both downloads share
     * group 10.
     */
    private final Download first = new Download(1, 10, "https://host/a.mp4");
    private final Download second = new Download(2, 10, "https://host/b.mp4");

    @Test
    public void bindDownloadCreatesThenReusesTheGroupSnapshot() {
        DownloadSnapshot snapshot = cache.bindDownload(10, first, UpdateReason.FETCH);
        assertEquals("videos", snapshot.namespace);
        assertEquals(Arrays.asList(first), snapshot.downloads);

        // A second bind on the same key returns the same snapshot, appends the download and
        // overwrites lastDownload and reason.
        assertSame(snapshot, cache.bindDownload(10, second, UpdateReason.UPDATE));
        assertEquals(Arrays.asList(first, second), snapshot.downloads);
        assertSame(second, snapshot.lastDownload);
        assertEquals(UpdateReason.UPDATE, snapshot.reason);
    }

    @Test
    public void updateIfPresentUpdatesOnlyALiveSnapshot() {
        // With no snapshot for key 10, the update is dropped and no entry is created.
        cache.updateIfPresent(10, first, UpdateReason.UPDATE);
        assertTrue(cache.refs.isEmpty());

        DownloadSnapshot snapshot = cache.acquire(10, UpdateReason.FETCH);
        cache.updateIfPresent(10, second, UpdateReason.UPDATE);
        assertEquals(Arrays.asList(second), snapshot.downloads);
    }

    @Test
    public void acquireSeedsANewSnapshotFromTheStore() {
        store.save(first);
        // This download is in group 11, so seeding key 10 must leave it out; lastDownload stays
        // null since nothing has been bound yet.
        store.save(new Download(3, 11, "https://host/c.mp4"));

        DownloadSnapshot snapshot = cache.acquire(10, UpdateReason.FETCH);
        assertEquals(Arrays.asList(first), snapshot.downloads);
        assertEquals(null, snapshot.lastDownload);
        assertSame(snapshot, cache.acquire(10, UpdateReason.FETCH));
    }

    @Test
    public void aCollectedSnapshotIsReplacedAndPurged() {
        DownloadSnapshot live = cache.acquire(10, UpdateReason.FETCH);
        // A WeakReference holding null looks to the cache exactly like a cleared one, so key 11
        // counts as collected.
        cache.refs.put(11, new WeakReference<>(null));

        DownloadSnapshot replaced = cache.acquire(11, UpdateReason.FETCH);
        assertSame(replaced, cache.refs.get(11).get());

        cache.refs.put(12, new WeakReference<>(null));
        // Purging drops only cleared entries: 12 goes, while 10 (kept strongly by the local live)
        // and 11 remain, giving two.
        cache.purgeCleared();
        assertEquals(2, cache.refs.size());
        assertSame(live, cache.refs.get(10).get());

        cache.clear();
        assertTrue(cache.refs.isEmpty());
        // After clear, the old snapshot is unknown to the cache, so acquire builds a new one even
        // though live is still reachable.
        assertNotSame(live, cache.acquire(10, UpdateReason.FETCH));
    }
}
