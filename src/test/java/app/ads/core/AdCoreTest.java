/*
 * Robolectric tests of the ad core's message bridge: each test sends BridgeMessages of a given
 * type and checks the replies collected through the message's sender, or the effect on a view, the
 * disabled flag or a registry. Before each test the shared controller and the disabled flag are
 * cleared so one test's state does not leak into the next. Replies from handlers that post work
 * are awaited by idling the main looper.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    /**
     * Collects every reply in arrival order; tests index it by the order of their sends.
     */
    private final List<BridgeMessage> replies = new ArrayList<>();

    @Before
    public void freshController() {
        AdController.instance = null;
        SdkHelper.disabled = false;
    }

    /** Sends a message of the given type, its replies going to the replies list. */
    private void send(String type, String key, Object value) throws Exception {
        JsonObject data = new JsonObject();
        data.json.put(key, value);
        BridgeMessage message = new BridgeMessage(1, data, type);
        // Setting sender is what routes replies here; messages sent without one, as in the text
        // and web view tests, leave replies untouched.
        message.sender = replies::add;
        message.send();
    }

    private void awaitReply() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5 s, idling the main looper each time so replies posted
        // there are delivered; on timeout it just returns, and the caller's replies.get(0) then
        // fails.
        while (replies.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checksumHandlersReplyToTheSender() throws Exception {
        send("Crypto.crc32", "data", "hello");
        send("Crypto.sha1", "data", "abc");
        send("Crypto.uuids", "number", 3);

        // These replies are read straight after sending, so the checksum handlers are expected to
        // reply before send returns.
        assertEquals(0x3610a686, replies.get(0).data.getInt("crc32"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", replies.get(1).data.getString("sha1"));
        JSONArray uuids = replies.get(2).data.json.getJSONArray("uuids");
        HashSet<String> distinct = new HashSet<>();
        for (int i = 0; i < uuids.length(); i++) {
            distinct.add(uuids.getString(i));
        }
        // Three distinct strings confirm both the count taken from the number field and that no
        // identifier repeats.
        assertEquals(3, distinct.size());
    }

    @Test
    public void deviceInfoWaitsForAClosedGate() throws Exception {
        DeviceInfoCollector collector = AdController.get().getDeviceInfoCollector();
        collector.secondaryInfo.json.put("carrier", "none");
        // The secondary gate opens at once; the primary opens from another thread 300 ms later,
        // after locale is set, so a reply with locale en shows the handler waited for both.
        collector.secondaryInfoGate.countDown();
        new Thread(() -> {
            try {
                Thread.sleep(300);
                collector.primaryInfo.json.put("locale", "en");
                collector.primaryInfoGate.countDown();
            } catch (Exception ignored) {
            }
        }).start();

        send("Device.get_info", "id", 0);
        awaitReply();

        JsonObject info = replies.get(0).data;
        assertEquals("android", info.getString("os_name"));
        assertEquals("en", info.getString("locale"));
        assertEquals("none", info.getString("carrier"));
    }

    @Test
    public void executorRejectionDisablesTheSdk() throws Exception {
        ThreadPoolExecutor executor = AdUtils.executor;
        AdUtils.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // An executor shut down before use rejects every task, which is how the test makes the
        // device info job fail to submit.
        AdUtils.executor.shutdown();
        try {
            send("Device.get_info", "id", 0);
        } finally {
            // Restored in finally so later tests run with the real executor even if send throws.
            AdUtils.executor = executor;
        }
        assertTrue(SdkHelper.disabled);
        send("Crypto.sha1", "data", "abc");
        // Once disabled, even the checksum handler, which otherwise replies at once, sends
        // nothing.
        assertTrue(replies.isEmpty());
    }

    @Test
    public void textHandlersServeOnlyTheViewTheMessageIsFor() throws Exception {
        AdTextView view = new AdTextView(RuntimeEnvironment.getApplication(), 7);
        JsonObject data = new JsonObject();
        data.json.put("id", 7).put("text", "Install");
        new BridgeMessage(1, data, "TextView.set_text").send();
        JsonObject other = new JsonObject();
        other.json.put("id", 8).put("text", "Other");
        // This message targets id 8, which no view has, so view 7's text must stay Install.
        new BridgeMessage(1, other, "TextView.set_text").send();

        assertEquals("Install", view.getText().toString());
        assertEquals("Install", view.currentText);
        send("TextView.get_text", "id", 7);
        send("TextView.get_text", "id", 8);
        // get_text for id 8 produces no reply, leaving only view 7's.
        assertEquals(1, replies.size());
        assertEquals("Install", replies.get(0).data.getString("text"));
    }

    @Test
    public void webViewHandlersRunTheirTaskOnTheTargetView() throws Exception {
        AdWebView view = new AdWebView(RuntimeEnvironment.getApplication(), 3);
        JsonObject script = new JsonObject();
        script.json.put("id", 3).put("custom_js", "play()");
        new BridgeMessage(1, script, "WebView.execute_js").send();
        // The message carries only the id, and the test expects the view to end up INVISIBLE.
        send("WebView.set_visible", "id", 3);

        assertEquals("play()", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void heartbeatRepeatsUntilStopped() {
        List<BridgeMessage> beats = new ArrayList<>();
        AdController controller = AdController.get();
        controller.bridge.register("AdColony.heartbeat", beats::add);
        Heartbeat heartbeat = new Heartbeat();

        heartbeat.start();
        // One interval of main looper time yields two beats, so one goes out on start and one
        // after the interval.
        ShadowLooper.idleMainLooper(controller.heartbeatInterval, TimeUnit.MILLISECONDS);
        assertEquals(2, beats.size());
        heartbeat.stop();
        // Three more intervals after stop add none.
        ShadowLooper.idleMainLooper(3 * controller.heartbeatInterval, TimeUnit.MILLISECONDS);
        assertEquals(2, beats.size());
    }

    @Test
    public void requestTimeoutDropsTheRequestAndReportsNotFilled() {
        AdSessionRegistry registry = new AdSessionRegistry();
        List<AdZone> notFilled = new ArrayList<>();
        List<BridgeMessage> failures = new ArrayList<>();
        AdController.get().bridge.register("AdSession.on_request_failure", failures::add);
        RequestTimeoutTask task = new RequestTimeoutTask(registry, "s1", "zone1", 500L);
        registry.requestTimeouts.put("s1", task);
        registry.requestListeners.put("s1", notFilled::add);

        task.run();
        // The second run must do nothing more: the request is already gone from the registry, so
        // still only one failure message goes out.
        task.run();

        assertTrue(registry.requestTimeouts.isEmpty());
        assertSame(SdkHelper.getZone("zone1"), notFilled.get(0));
        assertEquals(1, failures.size());
        assertEquals("s1", failures.get(0).data.getString("id"));
        assertEquals(26, failures.get(0).data.getInt("request_fail_reason"));
    }

    @Test
    public void crashMarkerAndFlagReset() throws Exception {
        File folder = Files.createTempDirectory("store").toFile();
        new CrashMarker(new FileStore(folder), "crash.marker").createMarker();
        assertTrue(new File(folder, "crash.marker").exists());

        AdResult result = new AdResult();
        List<AdResult> results = new ArrayList<>();
        AdController.get().requestPending = true;
        // The task clears the controller's pending-request flag and hands its own result object to
        // the callback.
        new FlagResetTask(results::add, result).run();
        assertFalse(AdController.get().requestPending);
        assertSame(result, results.get(0));
        assertNull(new CrashMarker("", "").markerFile);
    }
}
