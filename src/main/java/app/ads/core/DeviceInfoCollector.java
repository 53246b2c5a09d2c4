package app.ads.core;

import android.os.Build;

/**
 * The device info sections. The base section is always at hand; whoever fetches the primary or
 * secondary section fills it and then opens its gate.
 */
public final class DeviceInfoCollector {
    public final CountdownGate primaryInfoGate = new CountdownGate();
    public final CountdownGate secondaryInfoGate = new CountdownGate();
    public final JsonObject primaryInfo = new JsonObject();
    public final JsonObject secondaryInfo = new JsonObject();

    public JsonObject collectBaseInfo() {
        JsonObject info = new JsonObject();
        JsonUtils.putString(info, "os_name", "android");
        JsonUtils.putString(info, "os_version", Build.VERSION.RELEASE);
        JsonUtils.putString(info, "manufacturer", Build.MANUFACTURER);
        JsonUtils.putString(info, "device_model", Build.MODEL);
        return info;
    }

    public JsonObject collectPrimaryInfo() {
        return primaryInfo;
    }

    public JsonObject collectSecondaryInfo() {
        return secondaryInfo;
    }
}
