/*
 * Runs when an ad request for a session times out. It removes the session's timeout and listener
 * entries from the registry. If a listener was still registered, it reports the zone as not
 * filled, sends an AdSession.on_request_failure bridge message, and logs the timeout details.
 */
package app.ads.core;

public final class RequestTimeoutTask implements Runnable {
    public final AdSessionRegistry requestStore;
    public final String sessionId;
    public final String zoneId;
    public final long timeoutMillis;

    public RequestTimeoutTask(AdSessionRegistry requestStore, String sessionId, String zoneId, long timeoutMillis) {
        this.requestStore = requestStore;
        this.sessionId = sessionId;
        this.zoneId = zoneId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        requestStore.requestTimeouts.remove(sessionId);
        // Because the listener is removed here, a later run for the same session finds null and
        // does nothing more.
        AdRequestListener listener = requestStore.requestListeners.remove(sessionId);
        if (listener != null) {
            listener.onRequestNotFilled(SdkHelper.getZone(zoneId));
            // The notification identifies the failed request by session id and zone id so the
            // receiver can match it.
            JsonObject notification = new JsonObject();
            JsonUtils.putString(notification, "id", sessionId);
            JsonUtils.putString(notification, "zone_id", zoneId);
            JsonUtils.putInt(1, notification, "type");
            JsonUtils.putInt(26, notification, "request_fail_reason");

            BridgeMessage message = new BridgeMessage(1, notification, "AdSession.on_request_failure");
            message.send();

            // Log the timeout details
            StringBuilder sb = new StringBuilder();
            // The log shows the controller-wide requestTimeoutMillis beside this task's
            // timeoutMillis, for example "Timeout set to: 30000 ms. AdView request time allowed:
            // 5000 ms.".
            sb.append("Timeout set to: ");
            sb.append(AdController.get().requestTimeoutMillis);
            sb.append(" ms. ");
            sb.append("AdView request time allowed: ");
            sb.append(timeoutMillis);
            sb.append(" ms. ");
            sb.append("AdView with adSessionId(");
            sb.append(sessionId);
            sb.append(") - request failed.");
            AdController.get().getLogger().log(true, "RequestNotFilled called due to a native timeout. " + sb, 0, 0);
        }
    }
}
