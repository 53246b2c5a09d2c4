/*
 * Builds the device-info reply. Base info is always collected. The primary and secondary sections
 * are read directly when their gates are open, or queued as deferred calls that wait on the gate
 * first. All sections are merged into one JsonObject, which is sent as the reply on the UI thread.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.Collections;

public final class DeviceInfoTask implements Runnable {
    private final BridgeMessage message;

    public DeviceInfoTask(BridgeMessage message) {
        this.message = message;
    }

    @Override
    public final void run() {
        DeviceInfoCollector collector = AdController.get().getDeviceInfoCollector();

        ArrayList<JsonObject> infos = new ArrayList<JsonObject>(
                Collections.singletonList(collector.collectBaseInfo())
        );

        // Sections that are not ready yet are collected through deferred calls
        DeferredTaskQueue<JsonObject> queue = new DeferredTaskQueue<JsonObject>();

        // A closed gate queues a call with a 2000 ms delay instead of reading the section now.
        if (collector.primaryInfoGate.open) {
            infos.add(collector.collectPrimaryInfo());
        } else {
            queue.add(new DelayedInfoCall(collector, 2000L));
        }

        if (collector.secondaryInfoGate.open) {
            infos.add(collector.collectSecondaryInfo());
        } else {
            queue.add(new DelayedSecondaryInfoCall(collector, 2000L));
        }

        // collectResults runs only when at least one section was deferred.
        if (!queue.tasks.isEmpty()) {
            infos.addAll(queue.collectResults());
        }

        // Sections are merged in list order: base first, then the sections read directly, then the
        // deferred results.
        final JsonObject merged = JsonUtils.merge(
                infos.toArray(new JsonObject[0])
        );

        // merged is final so the anonymous Runnable can capture it.
        AdUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                message.reply(merged).send();
            }
        });
    }
}
