/*
 * Computes a CRC-32 checksum of the message's "data" string and replies with it under "crc32".
 */
package app.ads.core;

import java.util.zip.CRC32;

public final class Crc32Handler implements MessageHandler {
    @Override
    public final void handle(BridgeMessage message) {
        JsonObject result = new JsonObject();
        String input = message.data.getString("data");

        CRC32 hasher = new CRC32();
        int length = input.length();
        for (int i = 0; i < length; i++) {
            // CRC32.update(int) uses only the low eight bits of its argument, so each char
            // contributes only its low byte.
            hasher.update(input.charAt(i));
        }
        // getValue returns 0 to 2^32-1 as a long, and the int cast wraps values above 2^31-1 to
        // negatives; for example, 0xFFFFFFFF becomes -1.
        int crcValue = (int) hasher.getValue();
        JsonUtils.putInt(crcValue, result, "crc32");

        message.reply(result).send();
    }
}
