/*
 * Returns the collector's secondary section. It first waits up to delayMillis for the section's
 * gate, unless the gate is already open or the delay is zero or less.
 */
package app.ads.core;

import java.util.concurrent.Callable;

// Delayed Callable used by DeviceInfoTask for the secondary section
public final class DelayedSecondaryInfoCall implements Callable<JsonObject> {
    public final DeviceInfoCollector owner;
    public final long delayMillis;

    public DelayedSecondaryInfoCall(DeviceInfoCollector owner, long delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public JsonObject call() throws Exception {
        CountdownGate gate = owner.secondaryInfoGate;
        if (!gate.open && delayMillis > 0L) {
            // After a timeout the section is returned as filled so far.
            gate.await(delayMillis);
        }
        return owner.collectSecondaryInfo();
    }
}
