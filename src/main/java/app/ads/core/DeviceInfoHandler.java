/*
 * Answers a device-info bridge message by handing a DeviceInfoTask to AdUtils.executor.
 */
package app.ads.core;

import java.util.concurrent.RejectedExecutionException;

public final class DeviceInfoHandler implements MessageHandler {
    @Override
    public final void handle(BridgeMessage message) {
        DeviceInfoTask deviceInfoTask = new DeviceInfoTask(message);
        try {
            AdUtils.executor.execute(deviceInfoTask);
        } catch (RejectedExecutionException e) {
            AdController.get().getLogger().log(true, "Error retrieving device info, disabling AdColony.", 0, 0);
            SdkHelper.disable();
        }
    }
}
