package app.ads.core;

import java.util.Date;

/**
 * Component that sends periodic heartbeat requests (bridge).
 */
public final class Heartbeat {
    public boolean stopped = true;
    public HeartbeatPayload payload;
    public Runnable pendingHeartbeat;

    /**
     * Sends a heartbeat now and one every interval until stop().
     */
    public final void start() {
        stopped = false;
        heartbeatTask.run();
    }

    /**
     * Stops this heartbeat from sending any new events, and removes any pending messages to be sent.
     */
    public final void stop() {
        stopped = true;
        AdUtils.cancel(heartbeatTask);
        AdUtils.cancel(pendingHeartbeat);
        pendingHeartbeat = null;
    }

    public final Runnable heartbeatTask = new Runnable() {
        @Override
        public final void run() {
            BridgeMessage msg = new BridgeMessage("AdColony.heartbeat", 1);
            msg.send();

            if (!AdController.isInitialized()) {
                return;
            }

            AdController controller = AdController.get();
            AdUtils.IntervalBackoff backoff = new AdUtils.IntervalBackoff(controller.heartbeatInterval);
            Runnable next = new HeartbeatTimeoutTask(Heartbeat.this, backoff);
            pendingHeartbeat = next;

            AdUtils.postDelayed(next, backoff.getInterval());
        }
    };

    /**
     * Payload data sent within a heartbeat.
     */
    public static final class HeartbeatPayload {
        public final JsonObject data;

        public HeartbeatPayload(JsonObject initialPayload) {
            data = (initialPayload != null)
                    ? initialPayload.getObject("payload")
                    : new JsonObject();
            String now = TimeFormats.timestampFormat.format(new Date());
            JsonUtils.putString(data, "heartbeatLastTimestamp", now);
        }

        @Override
        public final String toString() {
            return data.toString();
        }
    }
}
