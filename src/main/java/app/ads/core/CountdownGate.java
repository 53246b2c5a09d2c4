package app.ads.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Closed until countDown() opens it; await waits for that, up to a time limit.
 */
public final class CountdownGate {
    private final CountDownLatch latch = new CountDownLatch(1);
    public volatile boolean open;

    public void countDown() {
        open = true;
        latch.countDown();
    }

    public void await(long millis) throws InterruptedException {
        latch.await(millis, TimeUnit.MILLISECONDS);
    }
}
