package app.ads.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Calls that may wait; collectResults runs them in order and keeps the results of those that end.
 */
public final class DeferredTaskQueue<T> {
    public final List<Callable<T>> tasks = new ArrayList<>();

    public void add(Callable<T> task) {
        tasks.add(task);
    }

    public List<T> collectResults() {
        List<T> results = new ArrayList<>();
        for (Callable<T> task : tasks) {
            try {
                results.add(task.call());
            } catch (Exception e) {
                Log.e("DeferredTaskQueue", "A deferred task failed", e);
            }
        }
        return results;
    }
}
