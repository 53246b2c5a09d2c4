/*
 * A Callable that waits on the collector's primary-info gate when that gate is not yet open, then
 * returns the collector's primary info.
 */
package app.ads.core;

import java.util.concurrent.Callable;

// Delayed Callable used by DeviceInfoTask
public final class DelayedInfoCall implements Callable<JsonObject> {
    public final DeviceInfoCollector owner;
    public final long delayMillis;

    public DelayedInfoCall(DeviceInfoCollector owner, long delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public JsonObject call() throws Exception {
        CountdownGate gate = owner.primaryInfoGate;
        if (!gate.open) {
            // A zero or negative delay skips the wait, so the primary info is collected at once
            // even if the gate is still closed.
            if (delayMillis > 0L) {
                gate.await(delayMillis);
            }
        }
        return owner.collectPrimaryInfo();
    }
}
