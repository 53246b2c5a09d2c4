package app.ads.core;

/**
 * Posted one interval after a heartbeat: sends the next one unless the heartbeat was stopped.
 */
public final class HeartbeatTimeoutTask implements Runnable {
    private final Heartbeat heartbeat;
    public final AdUtils.IntervalBackoff backoff;

    public HeartbeatTimeoutTask(Heartbeat heartbeat, AdUtils.IntervalBackoff backoff) {
        this.heartbeat = heartbeat;
        this.backoff = backoff;
    }

    @Override
    public void run() {
        if (!heartbeat.stopped) {
            heartbeat.heartbeatTask.run();
        }
    }
}
