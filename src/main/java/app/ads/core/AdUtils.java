/*
 * Shared helpers for the ad code. They include a pool of two worker threads with an unbounded
 * queue, and a main-thread handler behind runOnUiThread, postDelayed and cancel. A task passed to
 * postDelayed is withdrawn by handing the same Runnable object to cancel.
 */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdUtils {
    public static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdUtils() {
    }

    public static String sha1(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
            // With sign 1, BigInteger reads the 20-byte digest as positive. %040x pads it back to
            // 40 hex digits, so a digest that starts with zero bytes keeps its leading zeros.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns. On any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
    }

    /**
     * The time until the next attempt of a repeated task.
     */
    public static final class IntervalBackoff {
        private final long interval;

        public IntervalBackoff(long interval) {
            this.interval = interval;
        }

        public long getInterval() {
            return interval;
        }
    }
}
